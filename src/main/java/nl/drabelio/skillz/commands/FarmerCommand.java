/*
 * Green Farmer status command; a private constructor lets one FarmerAPI give the XP and list
 * autoFarm, then bulkFarming.
 */
package nl.drabelio.skillz.commands;

import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.FarmerAPI;

import org.bukkit.ChatColor;

public class FarmerCommand extends TraitCommand<FarmerAPI> {
    public FarmerCommand(SKILLZ main) {
        this(new FarmerAPI(main));
    }

    private FarmerCommand(FarmerAPI api) {
        super("Farmer", ChatColor.GREEN, api, api.autoFarm, api.bulkFarming);
    }
}
