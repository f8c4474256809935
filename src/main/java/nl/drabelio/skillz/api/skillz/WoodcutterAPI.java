/*
 * Reads and stores a player's woodcutting XP under the "woodcutter.xp" key of that player's
 * config, and builds the Timber special from the woodcutter timber level table; the level and
 * progress methods the listener calls are inherited rather than defined here.
 */
package nl.drabelio.skillz.api.skillz;

import java.util.UUID;

import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.PlayerConfig;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.TypeAPI;
import nl.drabelio.skillz.api.TypeXP;
import nl.drabelio.skillz.api.specials.Special;

public class WoodcutterAPI extends TypeXP implements TypeAPI {

    private final SKILLZ skillz;

    public Special timber;

    public WoodcutterAPI(SKILLZ main){
        this.skillz = main;
        timber = new Special(skillz, "Timber", "woodcutter", "timber", Defaults.WOODCUTTER_TIMBER_LEVELS);
    }

    @Override
    public int getXP(UUID uuid) {
        // A missing key yields 0, so a new player starts with no XP.
        return skillz.getPlayerConfig(uuid).getInt("woodcutter.xp", 0);
    }

    /**
     * Writes and saves on every call, so each change reaches storage at once; true is returned on
     * every path.
     */
    @Override
    public boolean setXP(UUID uuid, int xp) {
        PlayerConfig config = skillz.getPlayerConfig(uuid);
        config.set("woodcutter.xp", xp);
        config.save();
        return true;
    }
}
