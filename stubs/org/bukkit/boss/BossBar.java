// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
    void addPlayer(Player player);

    void setVisible(boolean visible);

    void setTitle(String title);

    void setProgress(double progress);

    void removeAll();
}
