package nl.drabelio.skillz.api;

import nl.drabelio.skillz.Defaults;

/***
 * Allows you some more easy access to the XP system used by the plugin.
 */
public class TypeXP {
    /**
     * Delegates to Defaults, so these values always follow the shared level curve.
     */
    public int getRealLevel(int xp){
        return Defaults.getLevel(xp);
    }

    public int getRealXP(int xp){
        int currentLevel = getRealLevel(xp);
        // XP gained within the current level: 150 gives 50.
        return xp - Defaults.getRequiredXP(currentLevel);
    }

    public int getRealRequiredXPForNextLevel(int xp){
        int currentLevel = getRealLevel(xp);
        return Defaults.getRequiredXP(currentLevel+1) - Defaults.getRequiredXP(currentLevel);
    }

    public int getRealProgressPercentage(int xp){
        // Matches Defaults.getPercentage: 150 XP gives 45.
        return (100 * getRealXP(xp)) / getRealRequiredXPForNextLevel(xp);
    }
}
