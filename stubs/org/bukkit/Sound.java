// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

public enum Sound {
    BLOCK_GRASS_BREAK, BLOCK_STONE_BREAK
}
