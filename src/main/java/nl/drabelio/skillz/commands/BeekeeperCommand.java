/*
 * Yellow Beekeeper status command, given no specials, so only the level line is sent.
 */
package nl.drabelio.skillz.commands;

import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.BeekeeperAPI;

import org.bukkit.ChatColor;

public class BeekeeperCommand extends TraitCommand<BeekeeperAPI> {
    public BeekeeperCommand(SKILLZ main) {
        super("Beekeeper", ChatColor.YELLOW, new BeekeeperAPI(main));
    }
}
