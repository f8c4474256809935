// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();

    World getWorld();

    Location getLocation();

    UUID getUniqueId();
}
