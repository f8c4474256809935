// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

public enum GameMode {
    /**
     * Lacks ADVENTURE, which Bukkit's GameMode has.
     */
    SURVIVAL, CREATIVE, SPECTATOR
}
