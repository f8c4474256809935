// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    BlockData getBlockData();

    boolean breakNaturally();

    Location getLocation();

    World getWorld();

    int getX();

    int getY();

    int getZ();
}
