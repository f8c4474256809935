/*
 * Sends a player their standing in one trait: a coloured line with the level, XP figures and
 * percentage that the trait's API derives from one XP total, then one line per special. The total
 * is fetched once by the player's UUID. Specials come in through the constructor's varargs, so
 * each subclass picks which of its API's specials are listed and in what order. Senders that are
 * not players get no output.
 */
package nl.drabelio.skillz.commands;

import java.util.UUID;

import nl.drabelio.skillz.api.TypeAPI;
import nl.drabelio.skillz.api.TypeXP;
import nl.drabelio.skillz.api.specials.Special;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows a player the level in a trait and the state of its specials.
 */
public class TraitCommand<T extends TypeXP & TypeAPI> implements CommandExecutor {
    private final String trait;
    private final ChatColor color;
    private final T skillAPI;
    /**
     * Empty when a subclass passes none, as BeekeeperCommand does; the loop then sends nothing.
     */
    private final Special[] specials;

    public TraitCommand(String trait, ChatColor color, T skillAPI, Special... specials) {
        this.trait = trait;
        this.color = color;
        this.skillAPI = skillAPI;
        this.specials = specials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            UUID uuid = player.getUniqueId();
            // Read once and handed to every getter below, so all four figures come from the same
            // value.
            int xp = skillAPI.getXP(uuid);

            player.sendMessage(color + trait + " level: " + ChatColor.BOLD + skillAPI.getRealLevel(xp) + ChatColor.GRAY + " (" + skillAPI.getRealXP(xp) + " / " + skillAPI.getRealRequiredXPForNextLevel(xp) + ChatColor.ITALIC + " " + skillAPI.getRealProgressPercentage(xp) + "%)");

            for (Special special : specials) {
                // Checked in this order: an enabled special reads active even if canActivate would
                // also hold, and only the rest show ready or a wait.
                if (special.isEnabled(uuid)) {
                    player.sendMessage(special.name + ": " + ChatColor.GREEN + "active");
                } else if (special.canActivate(player)) {
                    player.sendMessage(special.name + ": " + ChatColor.GREEN + "ready");
                } else {
                    player.sendMessage(special.name + ": " + ChatColor.GRAY + "wait " + special.getRemainingTimeoutSeconds(uuid) + " seconds");
                }
            }
        }
        // True for every sender, so Bukkit never prints the command's usage message.
        return true;
    }
}
