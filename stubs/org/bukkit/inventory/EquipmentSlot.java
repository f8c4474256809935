// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.inventory;

/**
 * Bukkit also defines OFF_HAND and armour slots.
 */
public enum EquipmentSlot {
    HAND
}
