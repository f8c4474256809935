/*
 * Handles the /skillz command for players. With no arguments it prints a help list; "reload"
 * reloads the plugin config; "setxp" sets a trait's XP for a named player; "settimeout" sets the
 * cooldown of a special skill. The constructor builds one API object per trait that can be
 * changed, and onCommand routes on the first argument, matched case-insensitively, to those
 * objects. Each failure path sends a chat message and stops, and senders that are not players get
 * no reply.
 */
package nl.drabelio.skillz.commands;

import java.util.UUID;

import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.BeekeeperAPI;
import nl.drabelio.skillz.api.skillz.DiggerAPI;
import nl.drabelio.skillz.api.skillz.FarmerAPI;
import nl.drabelio.skillz.api.skillz.MinerAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("ConstantConditions")
public class SkillzCommand implements CommandExecutor {
    private final SKILLZ skillz;
    private final DiggerAPI diggerAPI;
    private final FarmerAPI farmerAPI;
    private final MinerAPI minerAPI;
    private BeekeeperAPI beeKeeperAPI;

    /**
     * The trait API objects are created once here, so every later command call reuses the same
     * instances, each built from the main plugin object.
     */
    public SkillzCommand(SKILLZ main) {
        skillz = main;

        diggerAPI = new DiggerAPI(skillz);
        farmerAPI = new FarmerAPI(skillz);
        minerAPI = new MinerAPI(skillz);
        beeKeeperAPI = new BeekeeperAPI(skillz);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;

            // Help screen. The setxp line only appears for holders of the plain skillz.setxp
            // permission, while the setxp branch itself checks a per-trait permission instead.
            if(args.length == 0) {
                player.sendMessage("");
                player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Skillz");
                player.sendMessage("");
                player.sendMessage("Digger trait: " + ChatColor.GRAY + "/digger");
                player.sendMessage("Farmer trait: " + ChatColor.GRAY + "/farmer");
                player.sendMessage("Miner trait: "  + ChatColor.GRAY + "/miner");
                player.sendMessage("Beekeeper trait: "  + ChatColor.GRAY + "/beekeeper");
                player.sendMessage("");

                if (player.hasPermission("skillz.setxp")) {
                    player.sendMessage("Set player XP level: " + ChatColor.GRAY + "/skillz setxp [playername] [trait] [xp]");
                }
            }
            else if (args[0].equalsIgnoreCase("reload")) {
                // Re-reads the configuration through the main plugin object; only the first
                // argument is looked at for this subcommand.
                skillz.reloadConfig();
                player.sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + "Config reloaded!");
            }
            else if (args[0].equalsIgnoreCase("setxp")) {
                // Needs four arguments: subcommand, player name, trait and value, e.g. "/skillz
                // setxp Steve miner 500". Three or fewer only print the usage line.
                if (args.length <= 3) {
                    player.sendMessage("Set XP level of a trait for a player: " + ChatColor.GRAY + "/skillz setxp [playername] [trait] [xp]");
                    return true;
                }
                // The named player must have joined the server before, so this path never writes
                // XP under the UUID of a name that has never played.
                if (!Bukkit.getOfflinePlayer(args[1]).hasPlayedBefore()) {
                    player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This player was not found or has never played on this server! Use " + ChatColor.GRAY + "/skillz setxp [playername] [trait] [xp]");
                    return true;
                }

                int xp = 0;
                try {
                    // Integer.parseInt accepts an optional sign, so "-5" passes as -5. Non-numbers
                    // and values outside the int range throw, and the command ends with the error
                    // message.
                    xp = Integer.parseInt(args[3]);
                } catch (Exception e) {
                    player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This is not a valid number! Use " + ChatColor.GRAY + "/skillz setxp [playername] [trait] [xp]");
                    return true;
                }

                // The permission is built from the raw trait argument, e.g. "skillz.setxp.miner",
                // so each trait can be granted separately.
                if (!player.hasPermission(String.format("skillz.setxp.%s", args[2]))) {
                    player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + String.format("You don't have permission to set a players XP for %s", player.getName()));
                    return true;
                }


                // The player is looked up by name again here, after all checks have passed.
                UUID uuid = Bukkit.getOfflinePlayer(args[1]).getUniqueId();

                // Trait names are matched case-sensitively, unlike the subcommand. "Miner" needs
                // the permission "skillz.setxp.Miner" and then falls to the default error branch.
                switch (args[2]) {
                    case "digger":
                        diggerAPI.setXP(uuid, xp);

                        // The confirmation echoes the typed text in args[3], not the parsed int,
                        // so "+0500" is shown as typed even though 500 was stored.
                        player.sendMessage(Defaults.CHAT_COLORS.get("PREFIX") + String.format("The XP for player %s for trait %s was changed to %s", args[1], args[2], args[3]));

                        break;
                    case "farmer":
                        farmerAPI.setXP(uuid, xp);

                        player.sendMessage(Defaults.CHAT_COLORS.get("PREFIX") + String.format("The XP for player %s for trait %s was changed to %s", args[1], args[2], args[3]));

                        break;
                    case "miner":
                        minerAPI.setXP(uuid, xp);

                        player.sendMessage(Defaults.CHAT_COLORS.get("PREFIX") + String.format("The XP for player %s for trait %s was changed to %s", args[1], args[2], args[3]));

                        break;
                    case "beekeeper":
                        beeKeeperAPI.setXP(uuid, xp);

                        player.sendMessage(Defaults.CHAT_COLORS.get("PREFIX") + String.format("The XP for player %s for trait %s was changed to %s", args[1], args[2], args[3]));

                        break;
                    default:
                        player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This trait was not found! Use " + ChatColor.GRAY + "/skillz setxp [playername] [trait] [xp]");
                        break;
                }
            }
            else if (args[0].equalsIgnoreCase("settimeout")) {
                // Same four-argument form as setxp, with the special skill name third and seconds
                // fourth.
                if (args.length <= 3) {
                    player.sendMessage("Set timeout of a special skill for a player: " + ChatColor.GRAY + "/skillz settimeout [playername] [special] [seconds]");
                }

                if (args.length >= 4) {
                    if (Bukkit.getOfflinePlayer(args[2]) == null) {
                        player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This player was not found! Use " + ChatColor.GRAY + "/skillz settimeout [playername] [special] [seconds]");
                    }
                    int seconds = 0;

                    try {
                        // A bad number returns before any permission or skill check is made.
                        seconds = Integer.parseInt(args[3]);
                    } catch (Exception e) {
                        player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This is not a valid number! Use " + ChatColor.GRAY + "/skillz settimeout [playername] [special] [seconds]");
                        return true;
                    }

                    // Per-skill permission, e.g. "skillz.settimeout.autofarmer".
                    if (!player.hasPermission(String.format("skillz.settimeout.%s", args[2]))) {
                        player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + String.format("You don't have permission to set a players timeout for %s", args[2]));
                        return true;
                    }

                    UUID uuid = Bukkit.getOfflinePlayer(args[1]).getUniqueId();

                    // Only the farmer trait's auto-farm special is recognised; its timeout is set
                    // through the autoFarm object held by the farmer API.
                    switch (args[2]) {
                        case "autofarmer":
                            farmerAPI.autoFarm.setTimeout(uuid, seconds);

                            player.sendMessage(Defaults.CHAT_COLORS.get("SUCCESS") + String.format("The timeout for player %s for trait %s was changed to %s", args[1], args[2], args[3]));

                            break;
                        default:
                            player.sendMessage(Defaults.CHAT_COLORS.get("ERROR") + "This special skill was not found! Use " + ChatColor.GRAY + "/skillz settimeout [playername] [special] [seconds]");
                            break;
                    }
                }
            }


        }
        // True is returned on every path, including for non-player senders, so Bukkit never prints
        // the command's usage text from plugin.yml.
        return true;
    }
}
