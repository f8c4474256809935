// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.projectiles;

/**
 * Empty here; Bukkit's declares launchProjectile.
 */
public interface ProjectileSource {
}
