/*
 * Awards beekeeper XP when a player right-clicks a full beehive or bee nest with a glass bottle or
 * shears in the main hand, and sometimes drops a bee spawn egg above it. Creative-mode players are
 * skipped unless they are operators. XP is read from BeekeeperAPI, increased, shown on the action
 * bar and written back.
 */
package nl.drabelio.skillz.listeners;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.BeekeeperAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("ConstantConditions")
public class BeekeeperListener implements Listener  {
    private final BeekeeperAPI skillAPI;

    public BeekeeperListener(SKILLZ skillz) {
        this.skillAPI = new BeekeeperAPI(skillz);
    }

    @EventHandler
    public void HoneyFetchEvent(PlayerInteractEvent event) {
        // Main hand only, since the interact event fires once per hand and would otherwise be
        // counted twice.
        if (event.getHand() == EquipmentSlot.HAND &&
                (event.getPlayer().getGameMode() != GameMode.CREATIVE || event.getPlayer().isOp()) &&
                event.getAction() == Action.RIGHT_CLICK_BLOCK &&
                (event.getClickedBlock().getType() == Material.BEEHIVE || event.getClickedBlock().getType() == Material.BEE_NEST)) {

            if (event.getItem() != null && (event.getItem().getType() == Material.GLASS_BOTTLE || event.getItem().getType() == Material.SHEARS)) {
                int addedXP = 0;
                Block block = event.getClickedBlock();

                if (block.getBlockData() instanceof Beehive) {
                    Beehive hive = (Beehive) block.getBlockData();

                    // Any honey level below the maximum stops here with a warning, so no egg and
                    // no XP come from a hive that is not full.
                    if (hive.getHoneyLevel() != hive.getMaximumHoneyLevel()) {
                        ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.RED + "" + ChatColor.BOLD + String.format("This hive is not yet ready to be used (%s/%s)!", hive.getHoneyLevel(), hive.getMaximumHoneyLevel()));
                        return;
                    }
                }

                int xp = skillAPI.getXP(event.getPlayer().getUniqueId());

                // The chance is out of 1000 and the level is capped at 100. Level 20 gives 20/1000
                // = 2%, and the highest possible chance is 10%. The roll uses the XP from before
                // this harvest.
                int chance = Math.min(100, Defaults.getLevel(xp));
                double rand = Math.random() * 1000;

                if (rand < chance) {
                    Location loc = event.getClickedBlock().getLocation();

                    // The egg is dropped two blocks above the clicked hive.
                    loc.setY(loc.getY() + 2);

                    Bukkit.getWorld(loc.getWorld().getUID()).dropItem(loc, new ItemStack(Material.BEE_SPAWN_EGG, 1));

                    event.getPlayer().sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "A Bee Egg has miraculously spawned!");
                }

                if (event.getItem() != null) {
                    if (event.getItem().getType() == Material.GLASS_BOTTLE) {
                        // Bottling honey gives 45 XP and shearing comb gives 20; any other item
                        // leaves addedXP at 0 and nothing is saved.
                        addedXP = 45;
                    } else if (event.getItem().getType() == Material.SHEARS) {
                        addedXP = 20;
                    }
                }

                if (addedXP > 0) {
                    int newXP = xp + addedXP;

                    ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.YELLOW + "Beekeeper level: " + ChatColor.BOLD + skillAPI.getRealLevel(newXP) + ChatColor.GRAY + " +" + addedXP + "xp (" + skillAPI.getRealXP(newXP) + " / " + skillAPI.getRealRequiredXPForNextLevel(newXP) + ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(newXP) + "%)");

                    skillAPI.setXP(event.getPlayer().getUniqueId(), newXP);
                }
            }
        }
    }
}
