// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Logger getLogger();

    Player getPlayer(UUID uuid);

    OfflinePlayer getOfflinePlayer(String name);

    World getWorld(UUID uid);

    World getWorld(String name);

    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);
}
