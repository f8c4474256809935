// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.block.data;

public interface BlockData {
}
