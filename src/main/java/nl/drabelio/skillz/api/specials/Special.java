package nl.drabelio.skillz.api.specials;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import nl.drabelio.skillz.PlayerConfig;
import nl.drabelio.skillz.SKILLZ;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Class representing a timed special ability of a skill, with its allowed duration per level
 * and its state stored in the player config.
 */
public class Special {

    public String name = null;

    private final String skill;
    private final String special;
    private final SKILLZ skillz;

    /**
     * Maps a level to the seconds allowed. It is null when built without a map.
     */
    public Map<Integer, Integer> levels;

    /**
     * Constructor for the Special class.
     *
     * @param name   The display name of the special.
     * @param levels A map from level to the allowed seconds for that level.
     */
    public Special(SKILLZ skillz, String name, String skill, String special, Map<Integer, Integer> levels) {
        this.skillz = skillz;
        this.name = name;
        this.skill = skill;
        this.special = special;

        this.levels = levels;
    }

    /**
     * Constructor for the Special class.
     *
     * @param name   The display name of the special.
     */
    public Special(SKILLZ skillz, String name, String skill, String special) {
        this.skillz = skillz;
        this.name = name;
        this.skill = skill;
        this.special = special;

        this.levels = null;
    }

    /**
     * A duration of zero or less clears the player's whole section for this special, including its
     * timeout. A timeout is only set when the special was actually enabled and the timeout is not
     * negative.
     */
    public void enable(UUID uuid, int duration, int timeout, boolean automaticDisable, boolean showBossBar) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        if (duration > 0) {
            playerConfig.set(String.format("%s.%s.enabled", skill, special), true);
            playerConfig.set(String.format("%s.%s.duration", skill, special), duration);

            BossBar bossBar = null;
            // The bar is only made for an online player. An offline player still gets the timer
            // and the stored state.
            if (showBossBar && Bukkit.getPlayer(uuid) != null) {
                // Create a boss bar
                bossBar = Bukkit.createBossBar(name + " (" + duration + "s)", BarColor.GREEN, BarStyle.SEGMENTED_20);
                bossBar.addPlayer(Objects.requireNonNull(Bukkit.getPlayer(uuid))); // Show the bar only to the player
                bossBar.setVisible(true);
            }

            BossBar finalBar = bossBar;
            BukkitRunnable runnable = new BukkitRunnable() {
                // The first run happens at tick 0 and counts down at once. With duration 5 the bar
                // first shows 4s, and the special is disabled about 4 seconds after enabling.
                int remainingSeconds = duration;

                @Override
                public void run() {
                    // Decrease the remaining time
                    remainingSeconds--;

                    if (remainingSeconds <= 0) {
                        // Time is up, cancel the task

                        if (finalBar != null) {
                            finalBar.removeAll();
                        }
                        disable(uuid);
                        cancel();
                    } else if (finalBar != null) {
                        // Update the boss bar title and progress
                        finalBar.setTitle(name + " (" + remainingSeconds + "s)");
                        // Only reached while 1 <= remainingSeconds < duration, so the progress
                        // stays inside (0, 1). For example, 3 of 5 gives 0.6.
                        finalBar.setProgress((double) remainingSeconds / duration);
                    }
                }
            };

            // Run the task every 20 ticks (1 second)
            runnable.runTaskTimer(skillz, 0L, 20L);


            Calendar c = Calendar.getInstance();
            // Stored as epoch seconds, the same unit that isEnabled compares against.
            int time = (int) (c.getTimeInMillis() / 1000);
            playerConfig.set(String.format("%s.%s.enabledAt", skill, special), time);
        } else {
            // Setting the section to null removes enabled, duration, enabledAt and timeout
            // together.
            playerConfig.set(String.format("%s.%s", skill, special), null);
        }
        playerConfig.save();

        if (duration > 0 && timeout >= 0) {
            // Runs after the save above. setTimeout saves the config again itself.
            this.setTimeout(uuid, timeout);
        }
    }

    /**
     * Only clears the flag. The timer task and the boss bar are left alone.
     */
    public void disable(UUID uuid) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);
        playerConfig.set(String.format("%s.%s.enabled", skill, special), false);
        playerConfig.save();
    }

    public boolean isEnabled(UUID uuid){
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        // A missing flag counts as disabled.
        boolean isEnabled = playerConfig.getBoolean(String.format("%s.%s.enabled", skill, special), false);

        // Get current time, minus an hour
        Calendar now = Calendar.getInstance();
        now.add(Calendar.HOUR, -1);
        int hourAgo = (int)(now.getTimeInMillis() / 1000);

        int enabledAt = playerConfig.getInt(String.format("%s.%s.enabledAt", skill, special), 0);

        // This is zero or more once the special was enabled at least an hour ago. A missing
        // enabledAt reads as 0, which always counts as expired.
        int difference = hourAgo - enabledAt;

        // Specials left on for an hour or more are switched off here, whatever their duration was.
        if(isEnabled && difference >= 0){
            this.disable(uuid);
            Bukkit.getPlayer(uuid).sendMessage(String.format("Special (%s) timed out!", special));
            return false;
        }

        return isEnabled;
    }

    public boolean canActivate(Player player) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(player.getUniqueId());

        if (this.isEnabled(player.getUniqueId())) {
            return false;
        }

        // The permission skips the cooldown, but a special that is already running still blocks
        // activation.
        if (player.hasPermission(String.format("skillz.%s.infinite", special))) {
            return true;
        }

        // The timeout is an absolute epoch second. A missing value reads as 0, so activation is
        // allowed.
        return playerConfig.getInt(String.format("%s.%s.timeout", skill, special), 0)
                < (Calendar.getInstance().getTimeInMillis() / 1000);
    }

    public int getRemainingTimeoutSeconds(UUID uuid) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        int timeoutUntil = playerConfig.getInt(String.format("%s.%s.timeout", skill, special), 0);

        // Negative once the cooldown has passed, and also when no timeout was ever stored.
        return (int) (timeoutUntil - (Calendar.getInstance().getTimeInMillis() / 1000));
    }

    public void setTimeout(UUID uuid, int seconds) {
        PlayerConfig playerConfig = skillz.getPlayerConfig(uuid);

        Calendar c = Calendar.getInstance();
        // The cooldown ends this many seconds from now. For example, 30 stores now + 30.
        c.add(Calendar.SECOND, seconds);
        int time = (int) (c.getTimeInMillis() / 1000);

        playerConfig.set(String.format("%s.%s.timeout", skill, special), time);
        playerConfig.save();
    }

    /**
     * Gets the allowed seconds for a specified level.
     *
     * @param level The level for which allowed seconds are retrieved.
     * @return The allowed seconds for the specified level.
     */
    public int getAllowedSeconds(int level) {
        // AtomicInteger holds the running maximum because the lambda can only capture effectively
        // final locals.
        AtomicInteger last = new AtomicInteger();

        // Returns the largest value among entries whose level key is at or below the given level,
        // or 0 if there are none. With {1:10, 5:20}, level 3 gives 10 and level 7 gives 20. Needs
        // a non-null level map.
        List<Integer> keys = new ArrayList<>(levels.keySet());
        keys.forEach((key) -> {
            if (level >= key){
                if (levels.get(key) > last.get()){
                    last.set(levels.get(key));
                }
            }
        });

        return last.get();
    }

    /**
     * Gets the allowed amount seconds for the special for a specified level.
     *
     * @param level The level for which allowed seconds are retrieved.
     * @return The allowed seconds for the specified level
     */
    public int getAllowedSecondsForLevel(int level) {
        // Exact level match only. With {1:10, 5:20}, level 3 gives 0.
        return levels.getOrDefault(level, 0);
    }

    /**
     * Gets the allowed seconds for a specified level.
     *
     * @param level The level for which allowed seconds are retrieved.
     * @return The allowed seconds for the specified level.
     */
    @Deprecated
    public int getAllowedSeconds(int level, HashMap<Integer, Integer> levels) {
        int last = 0;
        for (int key : levels.values()) {
            if (level < key)
                break;
            last = levels.get(key);
        }

        return last;
    }

    /**
     * Gets the allowed amount seconds for the special for a specified level.
     *
     * @param level The level for which allowed seconds are retrieved.
     * @return The allowed seconds for the specified level
     */
    @Deprecated
    public int getAllowedSecondsForLevel(int level, Map<Integer, Integer> levels) {
        return levels.getOrDefault(level, 0);
    }

}
