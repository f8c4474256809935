/*
 * Collects the integer block locations of a filled or hollow ball around a center, in the center's
 * world.
 */
package nl.drabelio.skillz.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class BlockMath {
    public static List<Location> GenerateSphere(Location center, int radius, boolean hollow){
        List<Location> blocks = new ArrayList<>();
        int centerBlockX = center.getBlockX();
        int centerBlockY = center.getBlockY();
        int centerBlockZ = center.getBlockZ();

        for(int x = centerBlockX - radius; x <= centerBlockX + radius; x++) {
            for (int y = centerBlockY - radius; y <= centerBlockY + radius; y++) {
                for (int z = centerBlockZ - radius; z <= centerBlockZ + radius; z++) {
                    double distance = ((centerBlockX - x) * (centerBlockX - x) + ((centerBlockZ - z) * (centerBlockZ - z)) + ((centerBlockY - y) * (centerBlockY - y)));
                    // Squared distance must be strictly below radius squared. Radius 2 keeps
                    // squared distances 0 to 3, which is 27 blocks; hollow drops those below 1,
                    // leaving 26. Radius 0 yields an empty list.
                    if (distance < radius*radius && !(hollow && distance < ((radius-1)*(radius-1)))) {
                        org.bukkit.Location l = new Location(center.getWorld(), x, y, z);
                        blocks.add(l);
                    }
                }
            }
        }

        return blocks;
    }
}
