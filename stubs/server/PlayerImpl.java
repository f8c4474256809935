// Stand-in Minecraft server (stubs/, see README).
package server;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A player with the offline-mode UUID, in survival at 0 64 0; an operator has every permission, others none.
 * What the player is shown is printed as [NAME] message, [NAME action bar] text, [NAME boss bar] title.
 */
public class PlayerImpl extends EntityImpl.Living implements Player {
    private final ServerImpl server;
    private final String name;
    private boolean op;
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

    PlayerImpl(ServerImpl server, String name) {
        super(EntityType.PLAYER, new Location(server.world, 0, 64, 0), ServerImpl.offlineUUID(name));
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String where = position == ChatMessageType.ACTION_BAR ? " action bar" : "";
                server.print("[" + name + where + "] " + BaseComponent.toPlainText(components));
            }
        };
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPlayedBefore() {
        // True only while the player is online here, unlike Bukkit, where any earlier join counts.
        return server.getPlayer(getUniqueId()) != null;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    /**
     * Stores the stack itself, unlike Bukkit, which copies it into the inventory.
     */
    public void setItemInHand(ItemStack item) {
        this.itemInHand = item;
    }

    /**
     * Plays nothing and prints nothing.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
