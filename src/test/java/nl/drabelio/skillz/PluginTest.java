/*
 * Checks the plugin's start and stop log lines, the /skillz help and reload replies, the per-trait
 * status commands and the FarmerAPI read and write of a player's stored XP.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import nl.drabelio.skillz.api.skillz.FarmerAPI;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void startsAndStops() {
        assertShown("[INFO] [Skillz] Skillz Enabled");
        console.server.disable();
        assertShown("[INFO] [Skillz] Skillz Disabled");
    }

    @Test
    void helpShowsSetxpOnlyWithPermission() {
        run("Steve /skillz");
        assertShown("[Steve] Beekeeper trait: /beekeeper");
        assertEquals(0, count(".*setxp.*"));
        run("op Steve", "Steve /skillz");
        assertShown("[Steve] Set player XP level: /skillz setxp [playername] [trait] [xp]");
    }

    @Test
    void reload() {
        run("Steve /skillz reload");
        assertShown("[Steve] Config reloaded!");
    }

    @Test
    void traitCommandsShowLevelAndSpecials() throws Exception {
        setXP("miner", 572);
        run("Steve /farmer", "Steve /digger", "Steve /miner", "Steve /beekeeper");
        assertShown("[Steve] Farmer level: 0 (0 / 100 0%)");
        assertShown("[Steve] Bulk Farming: ready");
        assertShown("[Steve] Supper Digger: ready");
        // Only miner has 572 XP: level 5, 0 into a level 133 XP wide.
        assertShown("[Steve] Miner level: 5 (0 / 133 0%)");
        assertShown("[Steve] Beekeeper level: 0 (0 / 100 0%)");
        assertEquals(0, count(".*Unknown command.*"));

        run("set 0 63 1 STONE", "hold Steve IRON_PICKAXE", "sneak Steve on", "click Steve RIGHT_CLICK_BLOCK 0 63 1", "Steve /miner");
        assertShown("[Steve] Super Miner: active");
        run("wait 2", "Steve /miner");
        // Super Miner at level 5 lasts 2 seconds, so after wait 2 the command shows the cooldown,
        // between 110 and 129 seconds.
        assertEquals(1, count("\\[Steve\\] Super Miner: wait 1[12]\\d seconds"));
    }

    @Test
    void apiReadsAndWritesThePlayersXP() {
        // Built on the running plugin instance, so it reads and writes the same player data as the
        // harvest below.
        FarmerAPI api = new FarmerAPI((SKILLZ) console.plugin);
        UUID uuid = console.server.getPlayerExact("Steve").getUniqueId();
        api.setXP(uuid, 5);
        run("set 0 64 1 WHEAT 7", "break Steve 0 64 1");
        // setXP stores 5, the ripe wheat harvest adds 1, and getXP reads 6 back.
        assertEquals(6, api.getXP(uuid));
    }
}
