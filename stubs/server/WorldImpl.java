// Stand-in Minecraft server (stubs/, see README).
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * The world "world": blocks by x y z, AIR until set.
 */
public class WorldImpl implements World {
    final ServerImpl server;
    private final UUID uid = UUID.randomUUID();
    private final Map<String, BlockImpl> blocks = new HashMap<>();

    WorldImpl(ServerImpl server) {
        this.server = server;
    }

    public BlockImpl getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new BlockImpl(this, x, y, z));
    }

    @Override
    public BlockImpl getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        // Bukkit adds a real item entity to the world, but this stub only prints the drop and
        // returns an entity the world does not track.
        server.print("dropped " + item.getType() + " x" + item.getAmount() + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
        return new EntityImpl.ItemImpl(location, item);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.FIREWORK) {
            return new EntityImpl.FireworkImpl(location);
        }
        return new EntityImpl.Living(type, location, UUID.randomUUID());
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    @Override
    public String getName() {
        return "world";
    }
}
