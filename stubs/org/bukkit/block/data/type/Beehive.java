// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Beehive extends BlockData {
    int getHoneyLevel();

    void setHoneyLevel(int honeyLevel);

    int getMaximumHoneyLevel();
}
