// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.scheduler;

/**
 * Bukkit's task also exposes its id and state.
 */
public interface BukkitTask {
    void cancel();
}
