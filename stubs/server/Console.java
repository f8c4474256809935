// Stand-in Minecraft server (stubs/, see README).
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the server in a folder, enables the plugin and turns typed lines into players' actions:
 * <pre>
 * join NAME                   a player joins
 * op NAME                     the player becomes an operator
 * hold NAME MATERIAL          the player holds a stack of MATERIAL in the main hand
 * sneak NAME on|off
 * set X Y Z MATERIAL [N]      a block; N is a crop's age or a hive's honey level
 * break NAME X Y Z            the player breaks the block
 * click NAME ACTION [X Y Z]   the player clicks with the main hand
 * shoot NAME ENTITY DAMAGE    the player's arrow hits a new mob of that type
 * NAME /LABEL ARGS...         the player types a command
 * wait SECONDS                the scheduler runs that many seconds of ticks
 * </pre>
 */
public class Console {
    public final ServerImpl server;
    public final JavaPlugin plugin;

    public Console(File folder) throws Exception {
        server = new ServerImpl(folder);
        plugin = server.enable();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        console.server.disable();
    }

    public void run(String... lines) {
        for (String line : lines) {
            try {
                line(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                server.print("Cannot run '" + line + "': " + e);
            }
        }
    }

    private void line(String[] w) {
        switch (w[0]) {
            case "":
                break;
            case "join":
                server.join(w[1]);
                break;
            case "op":
                server.getPlayerExact(w[1]).setOp(true);
                break;
            case "hold":
                server.getPlayerExact(w[1]).setItemInHand(new ItemStack(Material.valueOf(w[2]), 64));
                break;
            case "sneak":
                server.getPlayerExact(w[1]).setSneaking(w[2].equals("on"));
                break;
            case "set":
                BlockImpl block = block(w, 1);
                block.setType(Material.valueOf(w[4]));
                BlockData data = block.getBlockData();
                if (w.length > 5 && data instanceof Ageable) {
                    ((Ageable) data).setAge(Integer.parseInt(w[5]));
                } else if (w.length > 5 && data instanceof Beehive) {
                    ((Beehive) data).setHoneyLevel(Integer.parseInt(w[5]));
                }
                break;
            case "break":
                BlockBreakEvent breakEvent = new BlockBreakEvent(block(w, 2), server.getPlayerExact(w[1]));
                server.callEvent(breakEvent);
                if (!breakEvent.isCancelled()) {
                    breakEvent.getBlock().breakNaturally();
                }
                break;
            case "click":
                PlayerImpl player = server.getPlayerExact(w[1]);
                ItemStack item = player.getItemInHand().getAmount() > 0 ? player.getItemInHand() : null;
                server.callEvent(new PlayerInteractEvent(player, Action.valueOf(w[2]), item, w.length > 3 ? block(w, 3) : null, EquipmentSlot.HAND));
                break;
            case "shoot":
                PlayerImpl shooter = server.getPlayerExact(w[1]);
                LivingEntity mob = (LivingEntity) server.world.spawnEntity(shooter.getLocation(), EntityType.valueOf(w[2]));
                double damage = Double.parseDouble(w[3]);
                server.callEvent(new EntityDamageByEntityEvent(new EntityImpl.ArrowImpl(shooter), mob, damage));
                mob.setHealth(Math.max(0, mob.getHealth() - damage));
                server.print(mob.toString());
                break;
            case "wait":
                server.tick(20L * Integer.parseInt(w[1]));
                break;
            default:
                if (w.length < 2 || !w[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line");
                }
                server.dispatchCommand(server.getPlayerExact(w[0]), String.join(" ", w).substring(w[0].length() + 2));
        }
    }

    private BlockImpl block(String[] w, int from) {
        return server.world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }
}
