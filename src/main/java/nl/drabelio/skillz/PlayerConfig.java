/*
 * Reads and writes one player's data in players/<uuid>.yml under the plugin data folder. The file
 * is parsed once, in the constructor. Getters read the in-memory copy, and set changes only that
 * copy until save writes it back.
 */
package nl.drabelio.skillz;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerConfig {
    private final YamlConfiguration configuration;
    private final SKILLZ skillz;
    public UUID uuid;

    public PlayerConfig(SKILLZ plugin, UUID uuid) {
        this.skillz = plugin;
        this.uuid = uuid;
        File file = new File(plugin.getDataFolder(), String.format("players/%s.yml", uuid));
        // If the file is missing, the configuration starts empty, so the getters fall back to
        // their defaults.
        this.configuration = YamlConfiguration.loadConfiguration(file);
    }

    public String getString(String path) {
        return this.configuration.getString(path);
    }

    public int getInt(String path) {
        return this.configuration.getInt(path);
    }

    public int getInt(String path, int defaultValue) {return this.configuration.getInt(path, defaultValue);}

    public double getDouble(String path) {
        return this.configuration.getDouble(path);
    }

    /**
     * Returns false for an absent path rather than a default.
     */
    public boolean getBoolean(String path) {
        return (this.configuration.get(path) != null && this.configuration.getBoolean(path));
    }

    public boolean getBoolean(String path, Boolean defaultValue) {
        return this.configuration.getBoolean(path, defaultValue);
    }

    public List<String> getStringList(String path) {
        return this.configuration.getStringList(path);
    }

    public ConfigurationSection getSection(String path) {
        return this.configuration.getConfigurationSection(path);
    }

    public boolean has(String path) {
        return this.configuration.get(path) != null;
    }

    public void set(String path, Object value) {
        this.configuration.set(path, value);
    }

    public void save() {
        // The path is rebuilt from the public uuid field, so changing uuid after construction
        // saves to a different file than the one loaded. An IOException is only printed, so
        // callers get no sign that the write failed.
        File file = new File(skillz.getDataFolder(), String.format("players/%s.yml", this.uuid));

        try {
            this.configuration.save(file);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
