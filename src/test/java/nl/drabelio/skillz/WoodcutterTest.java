/*
 * Checks that breaking logs gives woodcutter XP and that Timber, refused at level 0 and usable at
 * level 5, fells the logs above a broken one.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class WoodcutterTest extends ServerTest {

    @Test
    void logsGiveXP() {
        run("set 5 64 5 OAK_LOG", "break Steve 5 64 5");
        assertShown("[Steve action bar] Woodcutter level: 0 (1 / 100 1%)");
    }

    @Test
    void timberFollowsTheLevelAndFellsTheLogsAbove() throws Exception {
        run("set 5 64 5 OAK_LOG", "set 5 65 5 OAK_LOG", "set 5 66 5 OAK_LOG", "set 5 67 5 DIRT",
                "hold Steve DIAMOND_AXE", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 5 64 5");
        assertShown("[Steve] You can't use Timber yet! Level up in woodcutting first!");

        setXP("woodcutter", 572);
        run("click Steve RIGHT_CLICK_BLOCK 5 64 5", "break Steve 5 64 5");
        assertShown("[Steve boss bar] Timber (2s)");
        assertShown("dropped OAK_LOG x1 at 5 66 5");
        assertEquals(Material.AIR, block(5, 65, 5));
        // With Timber active, breaking the bottom log clears the logs at y 65 and 66, dropping the
        // top one's log, while the dirt at y 67 stays.
        assertEquals(Material.DIRT, block(5, 67, 5));
    }
}
