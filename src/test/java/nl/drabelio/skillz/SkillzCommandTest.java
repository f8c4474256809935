/*
 * Checks /skillz setxp and /skillz settimeout: an op changes a player's stored XP or special
 * timeout, and wrong or unauthorised calls get their own errors.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SkillzCommandTest extends ServerTest {

    @Test
    void setxpSavesTheTraitsXP() {
        run("op Steve", "Steve /skillz setxp Steve digger 250");
        assertShown("[Steve] Skillz: The XP for player Steve for trait digger was changed to 250");
        // The number is saved under the trait's xp key in Steve's file.
        assertEquals(250, data("Steve").getInt("digger.xp"));
    }

    @Test
    void setxpErrors() {
        // In order: missing XP, unknown player, XP not a number, unknown trait, and Alex without
        // op.
        run("join Alex", "op Steve",
                "Steve /skillz setxp Alex farmer",
                "Steve /skillz setxp Nobody farmer 5",
                "Steve /skillz setxp Alex farmer many",
                "Steve /skillz setxp Alex cook 5",
                "Alex /skillz setxp Steve farmer 5");
        assertShown("[Steve] Set XP level of a trait for a player: /skillz setxp [playername] [trait] [xp]");
        assertShown("[Steve] This player was not found or has never played on this server! Use /skillz setxp [playername] [trait] [xp]");
        assertShown("[Steve] This is not a valid number! Use /skillz setxp [playername] [trait] [xp]");
        assertShown("[Steve] This trait was not found! Use /skillz setxp [playername] [trait] [xp]");
        assertShown("[Alex] You don't have permission to set a players XP for Alex");
        assertEquals(0, count(".*was changed.*"));
        assertFalse(dataFile("Nobody").exists());
        // Alex joined yet has no file, so neither joining nor the refused calls wrote one.
        assertFalse(dataFile("Alex").exists());
    }

    @Test
    void settimeoutAndItsErrors() {
        run("join Alex", "op Steve", "Steve /skillz settimeout Steve autofarmer 60", "Alex /skillz settimeout Steve autofarmer 600",
                "Steve /skillz settimeout Steve",
                "Steve /skillz settimeout Steve autofarmer soon",
                "Steve /skillz settimeout Steve timber 5");
        assertShown("[Steve] The timeout for player Steve for trait autofarmer was changed to 60");
        assertShown("[Alex] You don't have permission to set a players timeout for autofarmer");
        // The timeout is stored as the Unix second it ends, so minus now it is the 60 set, within
        // 2 seconds; Alex's refused 600 left it unchanged.
        long timeout = data("Steve").getInt("farmer.autofarmer.timeout") - System.currentTimeMillis() / 1000;
        assertEquals(60, timeout, 2);
        assertShown("[Steve] Set timeout of a special skill for a player: /skillz settimeout [playername] [special] [seconds]");
        assertShown("[Steve] This is not a valid number! Use /skillz settimeout [playername] [special] [seconds]");
        assertShown("[Steve] This special skill was not found! Use /skillz settimeout [playername] [special] [seconds]");
    }
}
