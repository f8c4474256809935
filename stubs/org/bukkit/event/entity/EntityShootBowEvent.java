// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * Empty here; Bukkit's event exposes bow, projectile and force.
 */
public class EntityShootBowEvent extends Event {
}
