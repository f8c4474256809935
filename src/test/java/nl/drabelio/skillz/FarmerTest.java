/*
 * Checks the farmer trait: only ripe crops give XP, a level-up announces Auto Farmer, high levels
 * drop extra wheat and grow grass from seeds, Auto Farmer replants harvested crops without XP, and
 * Bulk Farming harvests ripe crops nearby and then waits out a cooldown.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class FarmerTest extends ServerTest {

    @Test
    void ripeCropGivesXP() {
        // Wheat at age 7 is ripe and gives 1 XP and one wheat drop; carrots at age 6 are not ripe
        // and are refused.
        run("set 0 64 1 WHEAT 7", "break Steve 0 64 1", "set 0 64 2 CARROTS 6", "break Steve 0 64 2");
        assertShown("[Steve action bar] Farmer level: 0 (1 / 100 1%)");
        assertShown("[Steve action bar] This crop wasn't ready to be harvested yet!");
        assertEquals(1, data("Steve").getInt("farmer.xp"));
        assertEquals(1, count("dropped WHEAT x1 at 0 64 1"));
    }

    @Test
    void levelUpAnnouncesAutoFarmerAndHighLevelDropsExtra() throws Exception {
        // 571 plus the harvest's 1 XP is 572, level 5, where Auto Farmer unlocks.
        setXP("farmer", 571);
        run("set 0 64 1 WHEAT 7", "break Steve 0 64 1");
        assertShown("[Steve] LEVEL UP! Farmer (Level 5)");
        assertShown("[Steve] New Skill! You can now use Auto Farmer for 1 seconds!");

        setXP("farmer", 39997);
        run("set 0 64 1 WHEAT 7", "break Steve 0 64 1");
        // Three matching lines in all from the two harvests at 0 64 1 in this test.
        assertEquals(3, count("dropped WHEAT x1 at 0 64 1"));
    }

    @Test
    void autoFarmerReplantsWithoutXP() throws Exception {
        setXP("farmer", 572);
        run("set 0 64 1 WHEAT 7", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 0 64 1",
                "click Steve RIGHT_CLICK_BLOCK 0 64 1", "break Steve 0 64 1", "wait 1");
        assertShown("[Steve boss bar] Auto Farmer (2s)");
        assertShown("[Steve] You have already activated Auto Farmer!!");
        assertEquals(Material.WHEAT, block(0, 64, 1));
        assertEquals(572, data("Steve").getInt("farmer.xp"));
        // The second click is refused as already active, the broken wheat is replanted, and no XP
        // or action bar line results.
        assertEquals(0, count(".*action bar.*"));
    }

    @Test
    void autoFarmerRefusals() {
        run("set 0 64 1 WHEAT 7", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 0 64 1",
                "hold Steve CARROT", "click Steve RIGHT_CLICK_BLOCK 0 64 1");
        assertShown("[Steve] You can't use Auto Farmer yet. Level up to level 5 first!");
        assertShown("[Steve action bar] You cannot activate Auto Farmer while holding any farmer blocks!");
    }

    @Test
    void bulkFarmingHarvestsRipeCropsNearby() {
        run("set 2 64 0 WHEAT 7", "set 3 64 0 WHEAT 5", "set 9 64 0 WHEAT 7", "hold Steve WHEAT_SEEDS", "sneak Steve on",
                "click Steve RIGHT_CLICK_AIR", "wait 1", "click Steve RIGHT_CLICK_AIR");
        assertEquals(1, count("dropped WHEAT x1 at .*"));
        assertShown("dropped WHEAT x1 at 2 64 0");
        assertEquals(Material.WHEAT, block(2, 64, 0));
        // Only the ripe wheat at x = 2 drops and is replanted; x = 3 is unripe and x = 9 is
        // untouched, and the second use must wait 110 to 129 seconds.
        assertEquals(1, count("\\[Steve\\] You can't use Bulk Farming yet. You have to wait 1[12]\\d seconds!"));
    }

    @Test
    void seedsOnDirtGrowGrassByLevel() throws Exception {
        run("set 1 63 0 DIRT", "hold Steve WHEAT_SEEDS", "click Steve RIGHT_CLICK_BLOCK 1 63 0");
        assertShown("[Steve action bar]  You have a chance of 0% to grow grass!");
        assertEquals(Material.DIRT, block(1, 63, 0));

        setXP("farmer", 39997);
        run("click Steve RIGHT_CLICK_BLOCK 1 63 0");
        assertEquals(Material.GRASS_BLOCK, block(1, 63, 0));
        assertEquals(62, console.server.getPlayerExact("Steve").getItemInHand().getAmount());
    }
}
