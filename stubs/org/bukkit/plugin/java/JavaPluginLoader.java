// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin that plugin.yml on the class path names, as a server loads a jar from plugins/.
 */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin loadPlugin(Server server, File pluginsFolder) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("plugin.yml not found");
            }
            description = new Yaml().load(in);
        }
        // Built on the shared class loader, unlike Bukkit, which gives each plugin its own.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.server = server;
        plugin.name = name;
        plugin.dataFolder = new File(pluginsFolder, name);
        plugin.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage("[" + name + "] " + record.getMessage());
                super.log(record);
            }
        };
        plugin.logger.setParent(server.getLogger());
        @SuppressWarnings("unchecked")
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        // Registers labels only; aliases, usage and permissions from plugin.yml are ignored,
        // unlike Bukkit.
        for (String label : commands.keySet()) {
            plugin.commands.put(label, new PluginCommand(label, plugin));
        }
        return plugin;
    }
}
