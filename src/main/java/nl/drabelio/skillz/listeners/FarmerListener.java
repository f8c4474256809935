/*
 * Runs the Farmer skill from block breaks and right-clicks. Breaking a block in
 * Defaults.FARMER_BLOCKS adds one XP, may drop one extra item based on the player's level, and
 * shows progress on the action bar. While Auto Farmer is enabled, no XP is given and the block is
 * placed back two ticks later instead. Sneak-right-clicking a farmer block turns on Auto Farmer
 * for a duration picked from the level. Sneak-right-clicking air while holding a farmer block runs
 * Bulk Farming, which harvests and replants mature crops in a five-block sphere. All skill state
 * and cooldowns sit in the FarmerAPI created here.
 */
package nl.drabelio.skillz.listeners;

import java.util.List;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.BlockMath;
import nl.drabelio.skillz.api.skillz.FarmerAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FarmerListener implements Listener {
    private final SKILLZ skillz;
    private final FarmerAPI skillAPI;

    public FarmerListener(SKILLZ main) {
        skillz = main;
        skillAPI = new FarmerAPI(skillz);
    }

    @EventHandler
    public void BlockBreakEvent(final BlockBreakEvent e) {
        // Creative players are skipped entirely: no ripeness check, no bonus drop and no XP.
        if(e.getPlayer().getGameMode() == GameMode.CREATIVE) return;

        if(e.getBlock().getBlockData() instanceof Ageable) {
            Ageable ageable = (Ageable) e.getBlock().getBlockData();

            // The break itself is not cancelled, so the unripe crop is still destroyed, but the
            // player gets only a warning and no XP or bonus.
            if(ageable.getAge() != ageable.getMaximumAge()) {
                ActionBarAPI.sendActionBar(e.getPlayer(), ChatColor.RED + "" + ChatColor.BOLD + "This crop wasn't ready to be harvested yet!");
                return;
            }
        }

        if(Defaults.FARMER_BLOCKS.contains(e.getBlock().getType())) {
            //Level-based chance to drop one extra item
            if(Math.random()*100 < skillAPI.getRealLevel(skillAPI.getXP(e.getPlayer().getUniqueId())) && e.getBlock().getType() != Material.AIR) {
                // The roll runs from 0 up to just below 100 and is compared with the display level
                // as a percentage. Level 30 gives about a 30% chance, and any level of 100 or more
                // drops every time. The extra item is of the broken block's material.
                ItemStack itemStack = new ItemStack(e.getBlock().getType(), 1);
                Bukkit.getWorld(e.getBlock().getLocation().getWorld().getUID()).dropItem(e.getBlock().getLocation(), itemStack);
            }

            // During Auto Farmer the harvest earns no XP at all; the only reward is that the block
            // comes back.
            if(skillAPI.autoFarm.isEnabled(e.getPlayer().getUniqueId())) {
                // Location and material are captured now because the task runs two ticks after the
                // break, when the block has already turned to air.
                final Location location = e.getBlock().getLocation();
                Material block = e.getBlock().getType();

                //Replant the broken block shortly after it has been harvested
                new BukkitRunnable() {
                    public void run() {
                        // setType places the material with default block data, so a crop comes
                        // back at its starting age rather than ripe.
                        Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location).setType(block);
                    }
                }.runTaskLater(skillz, 2);
            } else {
                // Each counted harvest adds exactly one XP. Every value shown below is computed
                // from the new total before it is saved.
                int xp = skillAPI.getXP(e.getPlayer().getUniqueId())+1;
                // Defaults.getLevel drives the level-up message and Auto Farmer seconds, while
                // getRealLevel is what the action bar shows.
                int level = Defaults.getLevel(xp);

                ActionBarAPI.sendActionBar(e.getPlayer(),
                    ChatColor.GREEN + "Farmer level: " + ChatColor.BOLD + skillAPI.getRealLevel(xp) + ChatColor.GRAY + " (" + skillAPI.getRealXP(xp) + " / " +
                        skillAPI.getRealRequiredXPForNextLevel(xp) + ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(xp) + "%)");
                skillAPI.setXP(e.getPlayer().getUniqueId(), xp);

                // isLevelUp is checked on the new total, so the announcement fires on the harvest
                // that crosses a threshold.
                if(Defaults.isLevelUp(xp)) {
                    // Seconds come from the Defaults.AUTOFARMER_LEVELS table. Activation further
                    // down uses its own level thresholds instead. Zero means no skill message is
                    // shown.
                    int autoFarmerSeconds = skillAPI.autoFarm.getAllowedSecondsForLevel(level, Defaults.AUTOFARMER_LEVELS);

                    e.getPlayer().sendMessage("");
                    e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("LEVEL_UP") + "Farmer (Level " + level + ")");
                    e.getPlayer().sendMessage("");
                    e.getPlayer().sendMessage(ChatColor.WHITE+" - Required XP for next level: "+skillAPI.getRealRequiredXPForNextLevel(xp));
                    e.getPlayer().sendMessage("");

                    if(autoFarmerSeconds > 0) {
                        e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS")+"New Skill! " + ChatColor.WHITE+"You can now use Auto Farmer for "+autoFarmerSeconds+" seconds!");
                    }
                }
            }
        }
    }

    @EventHandler
    public void BlockInteractEvent(PlayerInteractEvent event) {
        // As with breaking, creative players get none of these features.
        if(event.getPlayer().getGameMode() == GameMode.CREATIVE) return;

        // Only main-hand interactions are handled, so the off-hand copy of the same click is not
        // processed twice.
        if(event.getHand() == EquipmentSlot.HAND) {
            // A non-sneaking right-click on dirt with wheat seeds tries to grow grass.
            // getClickedBlock is non-null here because the action is RIGHT_CLICK_BLOCK.
            if(event.getAction() == Action.RIGHT_CLICK_BLOCK && !event.getPlayer().isSneaking() && event.getClickedBlock().getType() == Material.DIRT &&
            event.getMaterial() == Material.WHEAT_SEEDS) {

                // The chance equals the level, capped at 100. Level 40 gives 40%, and level 150
                // gives 100%.
                int chance = Math.min(100, Defaults.getLevel(skillAPI.getXP(event.getPlayer().getUniqueId())));
                if(Math.random()*100 < chance) {
                    event.getClickedBlock().setType(Material.GRASS_BLOCK);
                    ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.GREEN+" "+ChatColor.BOLD+"Let there be GRASSSSS!");
                } else {
                    ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.GREEN+" "+ChatColor.BOLD+"You have a chance of "+ChatColor.WHITE+chance+"%"+ChatColor.GREEN+ChatColor.BOLD+" to grow grass!");
                }
                // One seed is used up whether or not the grass grows.
                event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
            } else if(event.getPlayer().isSneaking()) {
                if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    if(Defaults.FARMER_BLOCKS.contains(event.getClickedBlock().getType())) {

                        // The Auto Farmer toggle is refused while the held item is itself a farmer
                        // block.
                        if(Defaults.FARMER_BLOCKS.contains(event.getMaterial())) {
                            ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.RED + "" + ChatColor.BOLD + "You cannot activate Auto Farmer while holding any farmer blocks!");
                            return;
                        }

                        // The checks run in a fixed order: already active, then cooldown, then
                        // level requirement.
                        if(!skillAPI.autoFarm.isEnabled(event.getPlayer().getUniqueId())) {
                            if(skillAPI.autoFarm.canActivate(event.getPlayer())) {
                                int xp = skillAPI.getXP(event.getPlayer().getUniqueId());
                                int seconds = 0;

                                // Later ifs overwrite earlier ones, so the highest threshold
                                // reached wins. For example, level 40 passes 5, 15 and 35 and gets
                                // 7 seconds. Below level 5, seconds stays 0.
                                if(Defaults.getLevel(xp) >= 5)
                                    seconds = 2;
                                if(Defaults.getLevel(xp) >= 15)
                                    seconds = 4;
                                if(Defaults.getLevel(xp) >= 35)
                                    seconds = 7;
                                if(Defaults.getLevel(xp) >= 50)
                                    seconds = 10;
                                if(Defaults.getLevel(xp) >= 100)
                                    seconds = 15;
                                if(Defaults.getLevel(xp) >= 150)
                                    seconds = 25;

                                if(seconds > 0) {
                                    skillAPI.autoFarm.enable(event.getPlayer().getUniqueId(), seconds, Defaults.SKILL_TIMEOUT, true, true);
                                } else {
                                    // Below level 5 nothing is enabled, so no cooldown starts.
                                    event.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You can't use Auto Farmer yet. Level up to level 5 first!");
                                }
                            } else {
                                final int remainingSeconds = skillAPI.autoFarm.getRemainingTimeoutSeconds(event.getPlayer().getUniqueId());
                                event.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You can't use Auto Farmer yet! You have to wait "+remainingSeconds+" seconds!");
                            }
                        } else
                            event.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You have already activated Auto Farmer!!");
                    }
                } else if(event.getAction() == Action.RIGHT_CLICK_AIR) {
                    if(Defaults.FARMER_BLOCKS.contains(event.getItem().getType())) {
                        if(skillAPI.bulkFarming.canActivate(event.getPlayer())) {
                            // Sphere of radius 5 around the player's position, not around the
                            // clicked target.
                            List<Location> locations = BlockMath.GenerateSphere(event.getPlayer().getLocation(), 5, false);
                            // The cooldown starts before any crops are processed, with a
                            // one-second active time.
                            skillAPI.bulkFarming.enable(event.getPlayer().getUniqueId(), 1, Defaults.SKILL_TIMEOUT, true, false);
                            locations.forEach(location -> {
                                World world = Bukkit.getWorld(location.getWorld().getUID());

                                // Only farmer blocks that are Ageable and at maximum age are
                                // harvested; everything else in the sphere is left alone.
                                if(Defaults.FARMER_BLOCKS.contains(location.getBlock().getType())) {
                                    Block b = world.getBlockAt(location);
                                    final Material mat = b.getType();

                                    if(b.getBlockData() instanceof Ageable) {
                                        Ageable ageable = (Ageable) b.getBlockData();

                                        if(ageable.getAge() == ageable.getMaximumAge()) {
                                            // The replant is scheduled first but runs two ticks
                                            // later, after breakNaturally has turned the block to
                                            // air and dropped its items. The material captured
                                            // beforehand is what gets placed back.
                                            new BukkitRunnable() {
                                                public void run() {
                                                    Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location).setType(mat);
                                                }
                                            }.runTaskLater(skillz, 2);

                                            // breakNaturally does not fire a BlockBreakEvent, so
                                            // bulk harvesting gives no Farmer XP and no bonus
                                            // drop.
                                            b.breakNaturally();
                                        }
                                    }
                                }
                            });
                        } else {
                            // This message appears only when the held item is a farmer block and
                            // the cooldown is still running.
                            event.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You can't use Bulk Farming yet. You have to wait "+skillAPI.bulkFarming.getRemainingTimeoutSeconds(event.getPlayer().getUniqueId())+" seconds!");
                        }
                    }
                }
            }
        }
    }
}
