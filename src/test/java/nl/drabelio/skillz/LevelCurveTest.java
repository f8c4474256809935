/*
 * Checks the XP curve directly, without a server: total XP per level, the level an XP total falls
 * in, level-up only at a threshold above 0, and progress within the current level.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nl.drabelio.skillz.api.TypeXP;

import org.junit.jupiter.api.Test;

class LevelCurveTest {

    @Test
    void levelsFollowTheCurve() {
        assertEquals(0, Defaults.getRequiredXP(0));
        assertEquals(100, Defaults.getRequiredXP(1));
        assertEquals(572, Defaults.getRequiredXP(5));
        assertEquals(0, Defaults.getLevel(0));
        assertEquals(0, Defaults.getLevel(99));
        assertEquals(1, Defaults.getLevel(100));
        assertEquals(4, Defaults.getLevel(571));
        assertEquals(5, Defaults.getLevel(572));
        assertFalse(Defaults.isLevelUp(0));
        assertFalse(Defaults.isLevelUp(571));
        assertTrue(Defaults.isLevelUp(572));
    }

    @Test
    void xpIntoTheLevel() {
        TypeXP xp = new TypeXP();
        assertEquals(0, xp.getRealXP(0));
        assertEquals(100, xp.getRealRequiredXPForNextLevel(0));
        assertEquals(50, xp.getRealXP(150));
        assertEquals(109, xp.getRealRequiredXPForNextLevel(150));
        // 150 is in level 1, which spans 100 to 209: 50 in, 109 wide, and 50 / 109 = 45.9, cut to
        // 45%.
        assertEquals(45, xp.getRealProgressPercentage(150));
        assertEquals(99, xp.getRealProgressPercentage(99));
        // 572 opens level 5, so 0 into it gives 0%.
        assertEquals(0, xp.getRealProgressPercentage(572));
    }
}
