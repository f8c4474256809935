/*
 * Green Digger status command; the private constructor lets one DiggerAPI instance supply both the
 * XP and its superDigger special.
 */
package nl.drabelio.skillz.commands;

import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.DiggerAPI;

import org.bukkit.ChatColor;

public class DiggerCommand extends TraitCommand<DiggerAPI> {
    public DiggerCommand(SKILLZ main) {
        this(new DiggerAPI(main));
    }

    private DiggerCommand(DiggerAPI api) {
        super("Digger", ChatColor.GREEN, api, api.superDigger);
    }
}
