/*
 * Plays scripted player actions against a server running Skillz and checks the beekeeper and
 * archery results through the lines shown, the XP saved in Steve's player file and the state of
 * shot mobs.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BeekeeperArcheryTest extends ServerTest {

    @Test
    void fullHiveGivesXPByTool() {
        run("set 2 64 0 BEEHIVE 5", "hold Steve GLASS_BOTTLE", "click Steve RIGHT_CLICK_BLOCK 2 64 0",
                "set 3 64 0 BEE_NEST 5", "hold Steve SHEARS", "click Steve RIGHT_CLICK_BLOCK 3 64 0",
                "set 3 64 0 BEE_NEST 3", "click Steve RIGHT_CLICK_BLOCK 3 64 0");
        assertShown("[Steve action bar] Beekeeper level: 0 +45xp (45 / 100 45%)");
        assertShown("[Steve action bar] Beekeeper level: 0 +20xp (65 / 100 65%)");
        assertShown("[Steve action bar] This hive is not yet ready to be used (3/5)!");
        // 65 is the bottle's 45 plus the shears' 20; the nest at honey level 3 of 5 is refused and
        // adds nothing.
        assertEquals(65, data("Steve").getInt("beekeeper.xp"));
        assertEquals(0, count(".*Bee Egg.*"));
    }

    @Test
    void arrowOnHostileMobGivesXPAndShowsHealth() {
        run("shoot Steve ZOMBIE 5", "shoot Steve BEE 5");
        assertShown("[Steve action bar] Archery level: 0 +3xp (3 / 100 3%)");
        assertShown("ZOMBIE health 15.0 named 'Health: 15.0 / 20.0'");
        assertEquals(3, data("Steve").getInt("archery.xp"));
        assertEquals(0, count(".*Instakill.*"));
    }

    @Test
    void highLevelArcherInstakills() throws Exception {
        setXP("archery", 39997);
        run("shoot Steve SKELETON 1");
        assertShown("[Steve] Archery: Instakill!");
        // Health is set to 0, yet the name still shows 20 minus the arrow's 1 damage, 19.0.
        assertShown("SKELETON health 0.0 named 'Health: 19.0 / 20.0'");
        assertEquals(1, count("firework .*BURST.* explodes at .*"));
    }
}
