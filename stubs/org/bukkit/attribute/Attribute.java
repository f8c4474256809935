// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
