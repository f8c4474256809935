// Stand-in Minecraft server (stubs/, see README).
package server;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.inventory.ItemStack;

/**
 * A block; crops have an age (WHEAT, CARROTS, POTATOES up to 7, SWEET_BERRY_BUSH up to 3), hives a honey level up to 5.
 */
public class BlockImpl implements Block {
    private final WorldImpl world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private BlockData data = new BlockData() {
    };

    BlockImpl(WorldImpl world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
        switch (type) {
            case WHEAT:
            case CARROTS:
            case POTATOES:
                data = new Crop(7);
                break;
            case SWEET_BERRY_BUSH:
                data = new Crop(3);
                break;
            case BEEHIVE:
            case BEE_NEST:
                data = new Hive();
                break;
            default:
                data = new BlockData() {
                };
        }
    }

    @Override
    public BlockData getBlockData() {
        return data;
    }

    @Override
    public boolean breakNaturally() {
        if (type == Material.AIR) {
            return false;
        }
        // Drops one item of the block's own material, whatever the tool or crop age, unlike a real
        // server, which uses the block's loot.
        world.dropItem(getLocation(), new ItemStack(type, 1));
        setType(Material.AIR);
        return true;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    private static class Crop implements Ageable {
        private final int maximumAge;
        private int age;

        Crop(int maximumAge) {
            this.maximumAge = maximumAge;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public void setAge(int age) {
            // Any age is kept, unlike Bukkit's Ageable, which rejects ages outside 0 to the
            // maximum.
            this.age = age;
        }

        @Override
        public int getMaximumAge() {
            return maximumAge;
        }
    }

    private static class Hive implements Beehive {
        private int honeyLevel;

        @Override
        public int getHoneyLevel() {
            return honeyLevel;
        }

        @Override
        public void setHoneyLevel(int honeyLevel) {
            this.honeyLevel = honeyLevel;
        }

        @Override
        public int getMaximumHoneyLevel() {
            return 5;
        }
    }
}
