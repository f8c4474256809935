/*
 * Reads and stores a player's archery XP under the "archery.xp" key of the per-player config
 * supplied by the main plugin object.
 */
package nl.drabelio.skillz.api.skillz;

import java.util.UUID;

import nl.drabelio.skillz.PlayerConfig;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.TypeAPI;
import nl.drabelio.skillz.api.TypeXP;

public class ArcheryAPI extends TypeXP implements TypeAPI {

    /**
     * Main class
     */
    private final SKILLZ skillz;

    public ArcheryAPI(SKILLZ main) {
        this.skillz = main;
    }

    @Override
    public int getXP(UUID uuid) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);
        // A player with no stored value reads as 0 XP.
        return playerConfig.getInt("archery.xp", 0);
    }

    @Override
    public boolean setXP(UUID uuid, int xp) {

        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        playerConfig.set("archery.xp", xp);

        // Each set is saved immediately, and true is returned unconditionally.
        playerConfig.save();
        return true;
    }
}
