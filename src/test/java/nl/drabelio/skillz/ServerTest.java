/*
 * Gives each test a new Console over a JUnit temp folder with Steve joined, script lines to drive
 * it, and helpers that inspect the output list, world blocks and player YAML files under
 * plugins/Skillz/players.
 */
package nl.drabelio.skillz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import server.Console;

/**
 * Starts the stand-in server with Skillz in a fresh folder; Steve has joined.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(folder);
        run("join Steve");
    }

    void run(String... lines) {
        console.run(lines);
    }

    void assertShown(String line) {
        // List.contains compares whole lines, so the text must match a shown line exactly.
        assertTrue(console.server.output.contains(line), () -> line + " not in " + console.server.output);
    }

    long count(String regex) {
        // String.matches must match the whole line, hence the .* around partial patterns.
        return console.server.output.stream().filter(line -> line.matches(regex)).count();
    }

    Material block(int x, int y, int z) {
        return console.server.world.getBlockAt(x, y, z).getType();
    }

    File dataFile(String name) {
        UUID uuid = console.server.getOfflinePlayer(name).getUniqueId();
        return new File(folder, "plugins/Skillz/players/" + uuid + ".yml");
    }

    YamlConfiguration data(String name) {
        return YamlConfiguration.loadConfiguration(dataFile(name));
    }

    void setXP(String trait, int xp) throws IOException {
        // A missing file loads as empty, so this also creates Steve's file; other keys are kept.
        YamlConfiguration data = data("Steve");
        data.set(trait + ".xp", xp);
        data.save(dataFile("Steve"));
    }
}
