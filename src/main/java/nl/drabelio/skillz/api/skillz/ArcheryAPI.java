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
    private final SKILLZ SKILLZ;

    public ArcheryAPI(SKILLZ main) {
        this.SKILLZ = main;
    }

    @Override
    public int getXP(UUID uuid) {
        PlayerConfig playerConfig = SKILLZ.getPlayerConfig(uuid);
        return playerConfig.getInt("archery.xp", 0);
    }

    @Override
    public boolean setXP(UUID uuid, int xp) {

        PlayerConfig playerConfig = SKILLZ.getPlayerConfig(uuid);

        playerConfig.set("archery.xp", xp);

        playerConfig.save();
        return true;
    }
}
