// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

/**
 * Bukkit's version extends ItemMeta, with more methods.
 */
public interface FireworkMeta {
    void addEffects(FireworkEffect... effects);
}
