/*
 * Gives players archery XP when their arrows hit a mob type listed in Defaults.HOSTILE_ENTITIES.
 * The hit also sets the mob's name tag to its health after the hit, reports progress on the action
 * bar, and may kill the mob instantly. XP is read, increased and written back through one
 * ArcheryAPI created in the constructor. The instakill chance in percent equals the player's
 * archery level after the hit, capped at 100. The bow-shoot handler has an empty body.
 */
package nl.drabelio.skillz.listeners;

import java.util.Objects;

import nl.drabelio.skillz.ActionBarAPI;
import nl.drabelio.skillz.Defaults;
import nl.drabelio.skillz.SKILLZ;
import nl.drabelio.skillz.api.skillz.ArcheryAPI;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.meta.FireworkMeta;

@SuppressWarnings("ConstantConditions")
public class ArcheryListener implements Listener {

    private final SKILLZ skillz;
    private final ArcheryAPI archeryAPI;
    public ArcheryListener(SKILLZ skillz) {
        this.skillz = skillz;
        this.archeryAPI = new ArcheryAPI(skillz);
    }

    @EventHandler
    public void ArrowShootEvent(EntityShootBowEvent event) {

    }

    /**
     * This event fires before the damage is applied, so the health shown below is worked out from
     * current health minus the event's damage.
     */
    @EventHandler
    public void DamageEvent(EntityDamageByEntityEvent event) {
        if(event.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) event.getDamager();

            // Only arrows with a player as shooter count; arrows from other shooters are ignored.
            if(arrow.getShooter() instanceof Player) {
                Player player = (Player) arrow.getShooter();

                if (event.getEntity() instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) event.getEntity();
                    if(Defaults.HOSTILE_ENTITIES.containsKey(livingEntity.getType())) {
                        // Clamped at zero so overkill does not show negative health. For example,
                        // health 20 and damage 6 gives 14, shown as "Health: 14.0 / 20.0" because
                        // Math.floor returns a double.
                        double newHealth = Math.max(0, livingEntity.getHealth() - event.getDamage());
                        double maxHealth = Objects.requireNonNull(livingEntity.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();

                        if (newHealth > 0) {
                            livingEntity.setCustomNameVisible(true);
                            livingEntity.setCustomName(ChatColor.translateAlternateColorCodes('&', String.format("&cHealth: %s / %s", Math.floor(newHealth), Math.floor(maxHealth))));
                        }
                        else {
                            // The name tag is hidden when the hit brings health to zero.
                            livingEntity.setCustomNameVisible(false);
                        }

                        // XP per hit depends on the mob type and is taken from the map's value.
                        int newXp = Defaults.HOSTILE_ENTITIES.get(livingEntity.getType());
                        int xp = archeryAPI.getXP(player.getUniqueId()) + newXp;

                        ActionBarAPI.sendActionBar(player, ChatColor.DARK_BLUE + "Archery level: " + ChatColor.BOLD + archeryAPI.getRealLevel(xp) + ChatColor.GRAY + " +"+ newXp +"xp (" + archeryAPI.getRealXP(xp) + " / " + archeryAPI.getRealRequiredXPForNextLevel(xp) + ChatColor.ITALIC + " " + archeryAPI.getRealProgressPercentage(xp) + "%)");

                        archeryAPI.setXP(player.getUniqueId(), xp);

                        // The level acts as a percentage: level 30 gives a 30% chance per hit, and
                        // from level 100 on every hit kills.
                        int chance = Math.min(100, archeryAPI.getRealLevel(xp));
                        double rand = Math.random() * 100;

                        if (rand < chance) {
                            FireworkEffect fireworkEffect = FireworkEffect.builder().withColor(Color.RED).withFade(Color.ORANGE)
                                    .trail(true).flicker(true).with(FireworkEffect.Type.BURST).build();

                            Firework firework = (Firework) livingEntity
                                    .getWorld()
                                    .spawnEntity(livingEntity.getEyeLocation(), EntityType.FIREWORK);

                            FireworkMeta fireworkMeta = firework.getFireworkMeta();
                            fireworkMeta.addEffects(fireworkEffect);
                            firework.setFireworkMeta(fireworkMeta);

                            firework.detonate();

                            // The firework is only a visual burst at the mob's eyes. Setting
                            // health to zero is what kills the mob, whatever health it had left.
                            livingEntity.setHealth(0);

                            player.sendMessage(ChatColor.DARK_BLUE + "" + ChatColor.BOLD +  "Archery" + ChatColor.WHITE + ": Instakill!");
                        }
                    }
                }
            }
        }
    }
}
