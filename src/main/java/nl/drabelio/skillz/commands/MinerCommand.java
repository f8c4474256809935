/*
 * Dark gray Miner status command; a private constructor lets one MinerAPI give the XP and its
 * superMiner special.
 */
package nl.drabelio.skillz.commands;

import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.MinerAPI;

import org.bukkit.ChatColor;

public class MinerCommand extends TraitCommand<MinerAPI> {
    public MinerCommand(SKILLZ main) {
        this(new MinerAPI(main));
    }

    private MinerCommand(MinerAPI api) {
        super("Miner", ChatColor.DARK_GRAY, api, api.superMiner);
    }
}
