/*
 * Reads and writes a player's XP total, keyed by UUID.
 */
package nl.drabelio.skillz.api;

import java.util.UUID;

public interface TypeAPI {
    int getXP(UUID uuid);
    boolean setXP(UUID uuid, int xp);
}
