// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    double getHealth();

    void setHealth(double health);

    AttributeInstance getAttribute(Attribute attribute);

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    Location getEyeLocation();
}
