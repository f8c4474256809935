/*
 * Checks a special's life cycle using Auto Farmer and Super Digger: the boss bar counts down its
 * allowed seconds, the special ends and a cooldown follows, a settimeout of -1 lets it restart at
 * once, and one left enabled for over an hour times out.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nl.drabelio.skillz.api.skillz.WoodcutterAPI;
import nl.drabelio.skillz.api.specials.Special;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SpecialTest extends ServerTest {

    @Test
    void countsDownThenWaitsTheTimeout() throws Exception {
        setXP("farmer", 39997);
        run("set 0 64 1 WHEAT 7", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 0 64 1", "wait 9");
        assertShown("[Steve boss bar] Auto Farmer (15s)");
        assertShown("[Steve boss bar] Auto Farmer (6s)");
        assertTrue(data("Steve").getBoolean("farmer.autofarmer.enabled"));
        run("wait 6", "click Steve RIGHT_CLICK_BLOCK 0 64 1");
        assertFalse(data("Steve").getBoolean("farmer.autofarmer.enabled"));
        // At 39997 XP Auto Farmer lasts 15 s; 15 − 9 = 6 shows after wait 9, and 6 more seconds
        // end it, so the click is refused with a wait of 110 to 129 seconds.
        assertEquals(1, count("\\[Steve\\] You can't use Auto Farmer yet! You have to wait 1[12]\\d seconds!"));
    }

    @Test
    void waitEndsAtTheTimeoutOrForInfinite() throws Exception {
        setXP("farmer", 572);
        run("join Alex", "op Alex", "set 0 64 1 WHEAT 7", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 0 64 1", "wait 2",
                "Alex /skillz settimeout Steve autofarmer -1", "click Steve RIGHT_CLICK_BLOCK 0 64 1", "wait 2",
                "op Steve", "click Steve RIGHT_CLICK_BLOCK 0 64 1");
        // Each of the three activations starts a fresh 2 s bar, and none is refused.
        assertEquals(3, count("\\[Steve boss bar\\] Auto Farmer \\(2s\\)"));
        assertEquals(0, count(".*You have to wait.*"));
    }

    @Test
    void specialLeftOnOverAStopTimesOutAfterAnHour() throws Exception {
        YamlConfiguration data = data("Steve");
        data.set("digger.superdigger.enabled", true);
        // Enabled 3601 seconds ago, one second past an hour.
        data.set("digger.superdigger.enabledAt", System.currentTimeMillis() / 1000 - 3601);
        data.save(dataFile("Steve"));
        run("Steve /digger");
        assertShown("[Steve] Special (superdigger) timed out!");
        assertShown("[Steve] Supper Digger: ready");
    }

    @Test
    void allowedSecondsFollowTheTable() {
        Special timber = new WoodcutterAPI((SKILLZ) console.plugin).timber;
        assertEquals(0, timber.getAllowedSeconds(4));
        assertEquals(2, timber.getAllowedSeconds(5));
        assertEquals(2, timber.getAllowedSeconds(14));
        assertEquals(4, timber.getAllowedSeconds(15));
        // Allowed seconds step up at levels 5 and 15 and stay flat between.
        assertEquals(10, timber.getAllowedSeconds(500));
    }
}
