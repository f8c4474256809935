// Stand-in Minecraft server (stubs/, see README).
package server;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * Prints its title to its players when shown and at each new title.
 */
public class BossBarImpl implements BossBar {
    private final ServerImpl server;
    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1;
    private boolean visible;

    BossBarImpl(ServerImpl server, String title) {
        this.server = server;
        this.title = title;
    }

    @Override
    public void addPlayer(Player player) {
        players.add(player);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        show();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        show();
    }

    @Override
    public void setProgress(double progress) {
        // Any value is kept and nothing is shown, unlike Bukkit, which rejects progress outside 0
        // to 1.
        this.progress = progress;
    }

    @Override
    public void removeAll() {
        players.clear();
    }

    private void show() {
        if (visible) {
            for (Player player : players) {
                server.print("[" + player.getName() + " boss bar] " + title);
            }
        }
    }
}
