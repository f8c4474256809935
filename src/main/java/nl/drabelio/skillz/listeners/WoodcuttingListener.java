/*
 * Awards woodcutting XP when a non-creative player breaks a wood block, and runs the Timber
 * special. Sneak-right-clicking wood with an axe switches Timber on if the player is off cooldown
 * and their level grants a duration. While Timber is on, breaking wood also breaks wood straight
 * up the column. Each break adds one XP, shows progress on the action bar, saves it and announces
 * level-ups.
 */
package nl.drabelio.skillz.listeners;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.WoodcutterAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class WoodcuttingListener implements Listener {

    /**
     * Both handlers go through this one instance, so activation and breaking consult the same
     * Timber special.
     */
    private final WoodcutterAPI skillAPI;

    public WoodcuttingListener(SKILLZ main) {
        this.skillAPI = new WoodcutterAPI(main);
    }

    @EventHandler
    private void BlockBreakEvent(BlockBreakEvent event) {
        if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
            if (Defaults.WOODCUTTER_BLOCKS.contains(event.getBlock().getType())) {
                if(skillAPI.timber.isEnabled(event.getPlayer().getUniqueId())){
                    // Timber: break the whole column of wood above the broken block
                    event.setCancelled(true);
                    Block block = event.getBlock();
                    // Checks the broken block and the 29 above it; non-wood blocks are skipped
                    // rather than ending the scan, so leaves at +5 don't stop wood at +6 from
                    // breaking.
                    for(int i = 0; i < 30; i++) {
                        Location location = new Location(block.getWorld(), block.getX(), block.getY() + i, block.getZ());
                        Block targetBlock = Bukkit.getWorld(block.getWorld().getUID()).getBlockAt(location);
                        if(targetBlock != null && Defaults.WOODCUTTER_BLOCKS.contains(targetBlock.getType())){
                            targetBlock.breakNaturally();
                        }
                    }
                }
                // The new total is computed first so the action bar, the save and the level-up
                // check all use the same value.
                int xp = skillAPI.getXP(event.getPlayer().getUniqueId()) + 1;
                ActionBarAPI.sendActionBar(event.getPlayer(), ChatColor.DARK_GREEN +
                        "Woodcutter level: " + ChatColor.BOLD + skillAPI.getRealLevel(xp) +
                        ChatColor.GRAY + " (" + skillAPI.getRealXP(xp) + " / " + skillAPI.getRealRequiredXPForNextLevel(xp) +
                        ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(xp) + "%)");
                skillAPI.setXP(event.getPlayer().getUniqueId(), xp);
                // The level-up test runs on the saved new total.
                if (Defaults.isLevelUp(xp)) {
                    event.getPlayer().sendMessage(Defaults.CHAT_COLORS.get("LEVEL_UP") + "You've levelled up to level " + Defaults.getLevel(xp));
                }
            }
        }
    }

    @EventHandler
    private void AxeRightClickEvent(PlayerInteractEvent event){
        Player p = event.getPlayer();
        // Clicks with no block, such as clicking air, return here before getType could be called
        // on null.
        if(event.getClickedBlock() == null){
            return;
        }
        if(event.getPlayer().getGameMode() != GameMode.CREATIVE) {
            if (Defaults.WOODCUTTER_BLOCKS.contains(event.getClickedBlock().getType()) && Defaults.AXES.contains(event.getMaterial())) {
                // Timber is activated by sneaking and right-clicking wood with an axe
                if(event.getAction() != Action.RIGHT_CLICK_BLOCK || !p.isSneaking()){
                    return;
                }
                // Cancelled before the activation checks, so even a refused activation does not
                // perform the normal right-click.
                event.setCancelled(true);
                if(skillAPI.timber.isEnabled(event.getPlayer().getUniqueId())){
                    p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You've already activated Timber!");
                    return;
                }
                // Checks run in order: already on, then cooldown, then a level-derived duration; a
                // duration of 0 gives the refusal message without calling enable.
                if(skillAPI.timber.canActivate(event.getPlayer())){
                    int duration = skillAPI.timber.getAllowedSeconds(Defaults.getLevel(skillAPI.getXP(event.getPlayer().getUniqueId())));
                    if(duration > 0){
                        skillAPI.timber.enable(event.getPlayer().getUniqueId(), duration, Defaults.SKILL_TIMEOUT, true, true);
                    }
                    else{
                        p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You can't use Timber yet! Level up in woodcutting first!");
                    }
                }
                else{
                    // Reached when canActivate refuses; the player is told how many seconds of
                    // cooldown remain.
                    int remainingSeconds = skillAPI.timber.getRemainingTimeoutSeconds(event.getPlayer().getUniqueId());
                    p.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "You can't use Timber yet! You have to wait " + remainingSeconds + " seconds!");
                }
            }
        }
    }
}
