// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
    ProjectileSource getShooter();
}
