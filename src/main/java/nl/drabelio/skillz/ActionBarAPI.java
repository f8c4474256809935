/*
 * Shows text above a player's hotbar through Spigot's action bar, turning legacy section-sign
 * colour codes into chat components first.
 */
package nl.drabelio.skillz;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBarAPI {
    public static void sendActionBar(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
