/*
 * Tracks the digger trait. Breaking a block from Defaults.DIGGER_BLOCKS outside creative and
 * spectator mode adds 1 XP, reports progress and announces level-ups, with extra messages at
 * levels 5, 15, 35 and 50. Those same levels set how many seconds Super Digger lasts when a player
 * activates it by sneaking and right-clicking such a block with a shovel. While it is active,
 * left-clicking such a block breaks it at once. Activation state, duration and cooldown are kept
 * in the superDigger object inside DiggerAPI, so both handlers read the same state.
 */
package nl.drabelio.skillz.listeners;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.DiggerAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

@SuppressWarnings("ConstantConditions")
public class DiggerListener implements Listener {
    private final SKILLZ skillz;
    private final DiggerAPI skillAPI;

    public DiggerListener(SKILLZ main) {
        skillz = main;

        skillAPI = new DiggerAPI(skillz);
    }

    // when player breaks a diggable block
    @EventHandler
    private void BlockBreakEvent(BlockBreakEvent e) {
        // Breaks in creative or spectator mode earn nothing.
        if(e.getPlayer().getGameMode() != GameMode.CREATIVE && e.getPlayer().getGameMode() != GameMode.SPECTATOR) {
            if (Defaults.DIGGER_BLOCKS.contains(e.getBlock().getType())) {
                // add 1 xp
                int xp = skillAPI.getXP(e.getPlayer().getUniqueId()) + 1;

                ActionBarAPI.sendActionBar(e.getPlayer(), ChatColor.GREEN + "Digger level: " + ChatColor.BOLD + skillAPI.getRealLevel(xp) + ChatColor.GRAY + " (" + skillAPI.getRealXP(xp) + " / " + skillAPI.getRealRequiredXPForNextLevel(xp) + ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(xp) + "%)");

                // The new total is stored before the level-up check, and that same total is the
                // one tested just below.
                skillAPI.setXP(e.getPlayer().getUniqueId(), xp);


                // Level-up detection and the announced level come from Defaults, while the action
                // bar above uses the API's getRealLevel.
                if (Defaults.isLevelUp(xp)) {
                    e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("LEVEL_UP") + "You've levelled up to level " + Defaults.getLevel(xp));

                    // Only the four threshold levels get a skill message, and their texts match
                    // the durations chosen in the right-click handler.
                    switch (Defaults.getLevel(xp)) {
                        case 5:
                            e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "New Skill! " + ChatColor.WHITE + "You can now use Super Digger with any shovel for 2 second!");
                            break;
                        case 15:
                            e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Digger with any shovel for 4 seconds!");
                            break;
                        case 35:
                            e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Digger with any shovel for 7 seconds!");
                            break;
                        case 50:
                            e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Digger with any shovel for 10 seconds!");
                            break;
                        default:
                            break;
                    }

                }
            }
        }

    }

    // left-click with a shovel breaks the block instantly while Super Digger is active;
    // sneak + right-click activates Super Digger
    @EventHandler
    private void ShovelRightClickEvent(PlayerInteractEvent event) {
        Player p = event.getPlayer();

        // Clicks in the air have no block, and the checks below call getType on it.
        if(event.getClickedBlock() == null) return;

        if(event.getPlayer().getGameMode() != GameMode.CREATIVE && event.getPlayer().getGameMode() != GameMode.SPECTATOR) {
            // The clicked block must be a diggable type and the held item, from event.getMaterial,
            // must be a shovel.
            if (Defaults.DIGGER_BLOCKS.contains(event.getClickedBlock().getType()) && Defaults.SHOVELS.contains(event.getMaterial())) {
                if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                    if (skillAPI.superDigger.isEnabled(event.getPlayer().getUniqueId())) {
                        // A new BlockBreakEvent is dispatched first so other listeners can cancel
                        // the instant break. If this class is registered, its own break handler
                        // also receives the event and awards the 1 XP.
                        BlockBreakEvent breakEvent = new BlockBreakEvent(event.getClickedBlock(), p);
                        Bukkit.getPluginManager().callEvent(breakEvent);
                        if (breakEvent.isCancelled()) return;

                        // breakNaturally drops the block's items the way normal mining would.
                        event.getClickedBlock().breakNaturally();
                        p.playSound(p.getLocation(), Sound.BLOCK_GRASS_BREAK, 10, 10);
                    }
                } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK && p.isSneaking()) {
                    // Cancelling keeps the shovel's normal right-click action on the block from
                    // also happening.
                    event.setCancelled(true);

                    if (skillAPI.superDigger.isEnabled(event.getPlayer().getUniqueId())) {
                        p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You've already activated SupperDigger!");
                        return;
                    }

                    // When activation is refused, the else branch reports the cooldown seconds
                    // left instead.
                    if (skillAPI.superDigger.canActivate(event.getPlayer())) {
                        // activate super digger for a duration based on level
                        int duration = 0;

                        int level = Defaults.getLevel(skillAPI.getXP(event.getPlayer().getUniqueId()));

                        // Thresholds are checked in rising order so the highest one reached wins.
                        // Level 20 passes 5 and 15 and gets 4 seconds; level 3 passes none and
                        // stays at 0, which leads to the error message.
                        if (level >= 5) {
                            duration = 2;
                        }
                        if (level >= 15) {
                            duration = 4;
                        }
                        if (level >= 35) {
                            duration = 7;
                        }
                        if (level >= 50) {
                            duration = 10;
                        }

                        if (duration > 0) {
                            // The cooldown is the same Defaults.SKILL_TIMEOUT at every level; only
                            // the duration grows.
                            skillAPI.superDigger.enable(event.getPlayer().getUniqueId(), duration, Defaults.SKILL_TIMEOUT, true, true);
                        }
                        else {
                            p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You can't use Super Digger yet! Level up in digging first!");
                        }
                    }
                    else {
                        int remainingSeconds = skillAPI.superDigger.getRemainingTimeoutSeconds(event.getPlayer().getUniqueId());

                        p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You can't use Super Digger yet! You have to wait " + remainingSeconds + " seconds!");
                    }
                }
            }
        }
    }
}
