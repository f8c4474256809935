// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.event;

/**
 * Empty here, unlike Bukkit's Event, which requires getHandlers().
 */
public abstract class Event {
}
