// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    Server server;
    String name;
    File dataFolder;
    Logger logger;
    final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void reloadConfig() {
        // Reads config.yml alone, unlike Bukkit, which also sets the jar's bundled config.yml as
        // its defaults.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
