package nl.drabelio.skillz.api.skillz;

import java.util.UUID;

import nl.drabelio.skillz.PlayerConfig;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.TypeAPI;
import nl.drabelio.skillz.api.TypeXP;
import nl.drabelio.skillz.api.specials.Special;

public class DiggerAPI extends TypeXP implements TypeAPI {

    /**
     * Main class
     */
    private final SKILLZ skillz;

    public Special superDigger;


    public DiggerAPI(SKILLZ main) {
        this.skillz = main;
        // No level map is passed, so levels stays null. Level lookups on this special would throw
        // a NullPointerException. Its state lives under digger.superdigger.
        this.superDigger = new Special(skillz, "Supper Digger", "digger", "superdigger");
    }

    /**
     * Function to get the experience points associated with the given player UUID.
     *
     * @param uuid The player's UUID.
     * @return The experience points as an integer.
     */
    @Override
    public int getXP(UUID uuid) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);
        // A player with no stored value reads as 0 XP.
        return playerConfig.getInt("digger.xp", 0);
    }

    /**
     * Sets the experience points for a player based on their UUID.
     *
     * @param uuid The UUID of the player.
     * @param xp   The experience points to be set.
     * @return always true once the XP has been saved.
     */
    @Override
    public boolean setXP(UUID uuid, int xp) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        // The value replaces the old one and is saved at once.
        playerConfig.set("digger.xp", xp);
        playerConfig.save();

        return true;
    }
}
