/*
 * Checks digging and mining: breaking sand or ore gives 1 XP outside creative, a level-up
 * announces the unlocked super skill, and sneaking right-click with a shovel or pickaxe arms a
 * special that then breaks the next left-clicked block at once. A cancelled break event stops that
 * instant break.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class DiggerMinerTest extends ServerTest {

    // a protection plugin that lets no block at x = 3 be broken
    void protect() {
        // The listener stays registered for the rest of the test, so each test calls protect()
        // only after the steps that must still break blocks.
        console.server.registerEvents(new Listener() {
            @EventHandler
            void onBreak(BlockBreakEvent e) {
                // Passes false for any other x, which would undo a cancel set earlier on the same
                // event.
                e.setCancelled(e.getBlock().getX() == 3);
            }
        }, console.plugin);
    }

    @Test
    void diggingGivesXPOutsideCreative() throws Exception {
        run("set 1 63 0 SAND", "break Steve 1 63 0");
        assertShown("[Steve action bar] Digger level: 0 (1 / 100 1%)");
        console.server.getPlayerExact("Steve").setGameMode(GameMode.CREATIVE);
        run("set 1 63 0 DIRT", "break Steve 1 63 0");
        // Still 1: the creative-mode dirt break added nothing to the sand's 1 XP.
        assertEquals(1, data("Steve").getInt("digger.xp"));

        console.server.getPlayerExact("Steve").setGameMode(GameMode.SURVIVAL);
        setXP("digger", 2171);
        // The grass break adds 1 XP to 2171, which the test expects to reach level 15.
        run("set 1 63 0 GRASS_BLOCK", "break Steve 1 63 0");
        assertShown("[Steve] LEVEL UP! You've levelled up to level 15");
        assertShown("[Steve] Skill Upgrade! You can now use Super Digger with any shovel for 4 seconds!");
    }

    @Test
    void superDiggerBreaksAtOnce() throws Exception {
        run("set 1 63 0 DIRT", "set 2 63 0 DIRT", "hold Steve IRON_SHOVEL", "sneak Steve on",
                "click Steve RIGHT_CLICK_BLOCK 1 63 0", "click Steve LEFT_CLICK_BLOCK 2 63 0");
        assertShown("[Steve] You can't use Super Digger yet! Level up in digging first!");
        assertEquals(Material.DIRT, block(2, 63, 0));

        setXP("digger", 572);
        run("click Steve RIGHT_CLICK_BLOCK 1 63 0", "click Steve LEFT_CLICK_BLOCK 2 63 0");
        assertShown("[Steve boss bar] Supper Digger (2s)");
        assertEquals(Material.AIR, block(2, 63, 0));

        protect();
        run("set 3 63 0 DIRT", "click Steve LEFT_CLICK_BLOCK 3 63 0");
        assertEquals(Material.DIRT, block(3, 63, 0));
    }

    @Test
    void miningGivesXPAndSuperMinerBreaksAtOnce() throws Exception {
        run("set 1 63 0 IRON_ORE", "break Steve 1 63 0");
        assertShown("[Steve action bar] Miner level: 0 (1 / 100 1%)");

        run("set 1 63 0 STONE", "set 2 63 0 STONE", "hold Steve STONE_PICKAXE", "sneak Steve on",
                "click Steve RIGHT_CLICK_BLOCK 1 63 0");
        assertShown("[Steve] You can't use Super Breaker yet! Level up in mining first!");

        // One short of 572, the level-5 threshold; the stone break in the next line adds the 1 XP
        // that levels up and unlocks Super Breaker.
        setXP("miner", 571);
        run("break Steve 1 63 0", "click Steve RIGHT_CLICK_BLOCK 2 63 0", "click Steve LEFT_CLICK_BLOCK 2 63 0");
        assertShown("[Steve] New Skill! You can now use Super Breaker with any shovel for 2 second!");
        assertShown("[Steve boss bar] Super Miner (2s)");
        assertEquals(Material.AIR, block(2, 63, 0));

        protect();
        run("set 3 63 0 STONE", "click Steve LEFT_CLICK_BLOCK 3 63 0");
        assertEquals(Material.STONE, block(3, 63, 0));
    }
}
