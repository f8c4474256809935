// Stand-in Minecraft server (stubs/, see README).
package server;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class ServerImpl implements Server, PluginManager, BukkitScheduler {
    /** Every line printed, kept for tests to read. */
    public final List<String> output = new ArrayList<>();
    public final WorldImpl world = new WorldImpl(this);
    private final File folder;
    private final Logger logger = new Logger("Minecraft", null) {
    };
    private final Map<UUID, PlayerImpl> players = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private JavaPlugin plugin;

    public ServerImpl(File folder) {
        this.folder = folder;
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() != null ? ": " + record.getThrown() : ""));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public void print(String line) {
        line = ChatColor.stripColor(line);
        output.add(line);
        System.out.println(line);
    }

    /** Loads the plugin that plugin.yml names from plugins/ under the server's folder and enables it. */
    public JavaPlugin enable() throws Exception {
        plugin = JavaPluginLoader.loadPlugin(this, new File(folder, "plugins"));
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
    }

    public PlayerImpl join(String name) {
        PlayerImpl player = new PlayerImpl(this, name);
        players.put(player.getUniqueId(), player);
        print(name + " joined the game");
        return player;
    }

    public PlayerImpl getPlayerExact(String name) {
        PlayerImpl player = players.get(offlineUUID(name));
        // An unknown name throws here, unlike Bukkit, which returns null; lookups here are also
        // case-sensitive, unlike Bukkit's.
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A command line typed by a player, without its slash. */
    public void dispatchCommand(Player sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + line + "' in plugin " + command.getPlugin().getName(), e);
        }
    }

    /** Runs the scheduler for that many ticks, 20 to a second. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && --task.wait <= 0) {
                    task.wait = task.period;
                    task.cancelled = task.period <= 0;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        logger.log(Level.WARNING, "Task threw an exception", e);
                    }
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            // Only methods declared on the listener's own class are found, and priority and
            // ignoreCancelled are not read, so handlers run in registration order, unlike Bukkit.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getName(), cause);
                }
            }
        }
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        return runTaskTimer(plugin, runnable, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        // A period of 0 or less makes a one-shot task, unlike Bukkit, where a timer with period 0
        // repeats every tick.
        Task task = new Task(runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Player getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(offlineUUID(name));
        return player != null ? player : new PlayerImpl(this, name);
    }

    @Override
    public World getWorld(UUID uid) {
        return world.getUID().equals(uid) ? world : null;
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // Colour, style and flags are dropped, unlike Bukkit.
        return new BossBarImpl(this, title);
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long wait;
        private boolean cancelled;

        private Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.wait = Math.max(1, delay);
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
