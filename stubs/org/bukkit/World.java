// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    Block getBlockAt(Location location);

    Item dropItem(Location location, ItemStack item);

    Entity spawnEntity(Location location, EntityType type);

    UUID getUID();

    String getName();
}
