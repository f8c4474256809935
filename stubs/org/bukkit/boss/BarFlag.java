// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.boss;

public enum BarFlag {
}
