/*
 * Tracks the Miner skill. Each break of a block in Defaults.MINER_BLOCKS adds one XP, shows
 * progress on the action bar and announces level-ups, with Super Breaker unlock messages at levels
 * 5, 15, 35 and 50. Sneak-right-clicking a miner block with a pickaxe turns on Super Miner for a
 * level-based duration. While it is on, left-clicking a miner block with a pickaxe breaks it at
 * once. That instant break first fires a synthetic BlockBreakEvent, so any listener can cancel it
 * and this class's own handler counts the XP.
 */
package nl.drabelio.skillz.listeners;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.MinerAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MinerListener implements Listener {
    private final MinerAPI skillAPI;

    public MinerListener(SKILLZ main) {
        skillAPI = new MinerAPI(main);
    }

    @EventHandler
    private void BlockBreakEvent(BlockBreakEvent e) {
        // There is no game mode check here, so creative breaks also earn Miner XP.
        if(Defaults.MINER_BLOCKS.contains(e.getBlock().getType())) {
            // One XP per block. Progress is displayed from the new total before it is stored.
            int xp = skillAPI.getXP(e.getPlayer().getUniqueId()) + 1;

            ActionBarAPI.sendActionBar(e.getPlayer(),
                    ChatColor.DARK_GRAY + "Miner level: " + ChatColor.BOLD + skillAPI.getRealLevel(xp) +
                            ChatColor.GRAY + " (" + skillAPI.getRealXP(xp) + " / " +
                            skillAPI.getRealRequiredXPForNextLevel(xp) + ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(xp) + "%)");
            skillAPI.setXP(e.getPlayer().getUniqueId(), xp);

            if(Defaults.isLevelUp(xp)) {
                e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("LEVEL_UP") + "You've levelled up to level " + Defaults.getLevel(xp));

                // Extra skill messages appear only at these exact levels; every other level-up
                // gets just the generic line.
                switch(Defaults.getLevel(xp)) {
                    case 5:
                        e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "New Skill! " + ChatColor.WHITE + "You can now use Super Breaker with any shovel for 2 second!");
                        break;
                    case 15:
                        e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Breaker with any shovel for 4 seconds!");
                        break;
                    case 35:
                        e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Breaker with any shovel for 7 seconds!");
                        break;
                    case 50:
                        e.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Skill Upgrade! " + ChatColor.WHITE + "You can now use Super Breaker with any shovel for 10 seconds!");
                        break;
                }
            }
        }
    }

    @EventHandler
    private void PickaxeRightClickEvent(PlayerInteractEvent event) {
        Player p = event.getPlayer();

        // Clicks in the air have no clicked block, so this return keeps the next lines from
        // dereferencing null.
        if(event.getClickedBlock() == null) return;
        if(!Defaults.MINER_BLOCKS.contains(event.getClickedBlock().getType())) return;
        // getMaterial is the type of the item in hand, so an empty hand or any non-pickaxe item
        // ends processing here.
        if(!Defaults.PICKAXES.contains(event.getMaterial())) return;

        if(event.getAction() == Action.LEFT_CLICK_BLOCK) {
            if(skillAPI.superMiner.isEnabled(event.getPlayer().getUniqueId())) {
                // The synthetic event lets other plugins cancel the break. It also reaches this
                // class's BlockBreakEvent handler, which awards the XP for the block.
                BlockBreakEvent breakEvent = new BlockBreakEvent(event.getClickedBlock(), p);
                Bukkit.getPluginManager().callEvent(breakEvent);
                if(breakEvent.isCancelled()) return;

                // breakNaturally fires no second break event, so the block is counted once.
                event.getClickedBlock().breakNaturally();
                p.playSound(p.getLocation(), Sound.BLOCK_STONE_BREAK, 10, 10);
            }
        } else if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if(!p.isSneaking()) return; //Only make this ability available when sneaking

            // The click is cancelled before any checks, so sneak-right-clicking a miner block with
            // a pickaxe never does its normal action, even when activation fails.
            event.setCancelled(true);

            if(skillAPI.superMiner.isEnabled(event.getPlayer().getUniqueId())) {
                p.sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You've already activated Super Miner!");
                return;
            }

            if(skillAPI.superMiner.canActivate(event.getPlayer())) {
                int duration = 0;
                int level = Defaults.getLevel(skillAPI.getXP(event.getPlayer().getUniqueId()));

                // The highest threshold reached wins: level 20 gets 4 seconds, level 60 gets 10,
                // and anything below 5 stays at 0.
                if(level >= 5) duration = 2;
                if(level >= 15) duration = 4;
                if(level >= 35) duration = 7;
                if(level >= 50) duration = 10;

                if(duration > 0) {
                    skillAPI.superMiner.enable(event.getPlayer().getUniqueId(), duration, Defaults.SKILL_TIMEOUT, true, true);
                } else {
                    p.sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You can't use Super Breaker yet! Level up in mining first!");
                }
            } else {
                // Reached when canActivate refuses, which here means the player is still on
                // cooldown.
                final int remainingSeconds = skillAPI.superMiner.getRemainingTimeoutSeconds(event.getPlayer().getUniqueId());

                p.sendMessage(Defaults.CHAT_COLORS.get("ERROR")+"You can't use Super Breaker yet! You have to wait "+remainingSeconds+" seconds!");
            }
        }
    }
}
