// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.attribute;

public interface AttributeInstance {
    double getValue();
}
