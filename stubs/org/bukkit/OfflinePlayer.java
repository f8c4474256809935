// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    boolean hasPlayedBefore();

    UUID getUniqueId();
}
