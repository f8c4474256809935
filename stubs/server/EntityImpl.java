// Stand-in Minecraft server (stubs/, see README).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.projectiles.ProjectileSource;

public class EntityImpl implements Entity {
    private final EntityType type;
    private final Location location;
    private final UUID uuid;

    EntityImpl(EntityType type, Location location, UUID uuid) {
        this.type = type;
        this.location = location;
        this.uuid = uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /** A mob or a player: 20 health of at most 20. */
    public static class Living extends EntityImpl implements LivingEntity {
        public static final double MAX_HEALTH = 20;
        private double health = MAX_HEALTH;
        private String customName;
        private boolean customNameVisible;

        Living(EntityType type, Location location, UUID uuid) {
            super(type, location, uuid);
        }

        @Override
        public double getHealth() {
            return health;
        }

        @Override
        public void setHealth(double health) {
            // Any health is kept, unlike Bukkit, which rejects values below 0 or above the maximum
            // health.
            this.health = health;
        }

        @Override
        public AttributeInstance getAttribute(Attribute attribute) {
            // Every attribute reports 20 as its value, unlike Bukkit, where each attribute has its
            // own value or none.
            return () -> MAX_HEALTH;
        }

        @Override
        public void setCustomName(String name) {
            this.customName = name;
        }

        @Override
        public void setCustomNameVisible(boolean flag) {
            this.customNameVisible = flag;
        }

        @Override
        public Location getEyeLocation() {
            return new Location(getWorld(), getLocation().getX(), getLocation().getY() + 1.5, getLocation().getZ());
        }

        @Override
        public String toString() {
            return getType() + " health " + health + (customNameVisible ? " named '" + customName + "'" : "");
        }
    }

    static class ArrowImpl extends EntityImpl implements Arrow {
        private final ProjectileSource shooter;

        ArrowImpl(LivingEntity shooter) {
            super(EntityType.ARROW, shooter.getEyeLocation(), UUID.randomUUID());
            this.shooter = shooter;
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }
    }

    static class ItemImpl extends EntityImpl implements Item {
        private final ItemStack itemStack;

        ItemImpl(Location location, ItemStack itemStack) {
            super(EntityType.DROPPED_ITEM, location, UUID.randomUUID());
            this.itemStack = itemStack;
        }

        @Override
        public ItemStack getItemStack() {
            return itemStack;
        }
    }

    static class FireworkImpl extends EntityImpl implements Firework {
        private Meta meta = new Meta();

        FireworkImpl(Location location) {
            super(EntityType.FIREWORK, location, UUID.randomUUID());
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            Meta copy = new Meta();
            copy.effects.addAll(meta.effects);
            return copy;
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            // Stores the given object, so later changes to it reach the firework, unlike Bukkit,
            // which copies the meta in.
            this.meta = (Meta) meta;
        }

        /**
         * Prints the effects at once and the firework stays, unlike Bukkit, which explodes and
         * removes it on the next tick.
         */
        @Override
        public void detonate() {
            Location l = getLocation();
            ((WorldImpl) getWorld()).server.print("firework " + meta.effects + " explodes at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
        }

        private static class Meta implements FireworkMeta {
            private final List<FireworkEffect> effects = new ArrayList<>();

            @Override
            public void addEffects(FireworkEffect... effects) {
                for (FireworkEffect effect : effects) {
                    this.effects.add(effect);
                }
            }
        }
    }
}
