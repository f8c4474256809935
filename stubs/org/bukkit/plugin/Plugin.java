// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.plugin;

/**
 * Bukkit's Plugin declares many more methods than getName.
 */
public interface Plugin {
    String getName();
}
