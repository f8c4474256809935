// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity, CommandSender, OfflinePlayer {
    boolean isSneaking();

    GameMode getGameMode();

    ItemStack getItemInHand();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    /**
     * Abstract here; in Bukkit this class is concrete and its methods throw
     * UnsupportedOperationException unless overridden.
     */
    abstract class Spigot {
        public abstract void sendMessage(ChatMessageType position, BaseComponent... components);
    }
}
