/*
 * Replaces vanilla player-versus-player knockback with a randomized velocity, and changes splash
 * potions thrown by a sprinting player. On a hit, the damage handler builds a velocity from the
 * plugin's settings, sends it to the hit player's client as a packet and stores that player in
 * knocked. The velocity handler then cancels the server's own velocity event for that player and
 * clears the field.
 */
package teri.randomkb;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.util.Vector;

public class Knockback implements Listener {
    /**
     * Holds only the latest hit player, so a second hit before the velocity event overwrites the
     * first.
     */
    private Player knocked;

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent e) {
        if (e.getEntityType() == EntityType.SPLASH_POTION) {
            Projectile p = e.getEntity();
            if (p.getShooter() instanceof Player) {
                if (((Player) p.getShooter()).isSprinting()) {
                    Vector velocity = p.getVelocity();
                    // Subtracting PotSpeed pitches the potion downward; with PotSpeed 0.5, a Y of
                    // 0.2 becomes -0.3.
                    velocity.setY(velocity.getY() - RandomKB.getInstance().getPotSpeed());
                    p.setVelocity(velocity);
                }
            }
        }
    }

    @EventHandler
    public void onPotionSplash(final PotionSplashEvent e) {
        if (e.getEntity().getShooter() instanceof Player) {
            Player p = (Player) e.getEntity().getShooter();
            if (p.isSprinting()) {
                // Only the shooter's own intensity is raised, and only from above one half to full
                // strength.
                if (e.getIntensity(p) > 0.50) {
                    e.setIntensity(p, 1.0D);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerVelocity(PlayerVelocityEvent event) {
        final Player player = event.getPlayer();
        final EntityDamageEvent ede = player.getLastDamageCause();
        if (ede == null) {
            return;
        }

        if (ede instanceof EntityDamageByEntityEvent) {
            // Player-caused knockback is sent manually in onEntityDamageByEntity
            if (((EntityDamageByEntityEvent) ede).getDamager() instanceof Player && player == knocked) {
                knocked = null;
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        if (!(e.getDamager() instanceof Player)) return;
        if (e.isCancelled()) return;

        Player player = (Player) e.getEntity();
        Player damager = (Player) e.getDamager();
        // Returns without a packet while more than half the invulnerability window remains; with a
        // maximum of 20, a value of 11 or more returns here.
        if(player.getNoDamageTicks() > player.getMaximumNoDamageTicks() / 2.0) return;

        double VerMin = RandomKB.getInstance().getMinVer();
        double VerMax = RandomKB.getInstance().getMaxVer();
        double HorMin = RandomKB.getInstance().getMinHor();
        double HorMax = RandomKB.getInstance().getMaxHor();
        double AirVerMin = RandomKB.getInstance().getAirMinVer();
        double AirVerMax = RandomKB.getInstance().getAirMaxVer();
        //Mutiplier randomizer
        double horizontalMultiplier = HorMin + (Math.random() * (HorMax - HorMin));
        double verticalMultiplier = VerMin + (Math.random() * (VerMax - VerMin));
        double AirVerMultiplier = player.isOnGround() ? 1 : (AirVerMin + (Math.random() * (AirVerMax - AirVerMin)));
        // With ComboTicks 10, a maximum of 20 no-damage ticks gives 1 and a maximum of 10 gives
        // the combo values.
        double comboVerMultiplier = player.getMaximumNoDamageTicks() > RandomKB.getInstance().getComboTicks() ? 1 : RandomKB.getInstance().getComboVertical();
        double comboHorMultiplier = player.getMaximumNoDamageTicks() > RandomKB.getInstance().getComboTicks() ? 1 : RandomKB.getInstance().getComboHorizontal();
        //Direction help
        Vector velocity = player.getLocation().toVector().subtract(damager.getLocation().toVector()).setY(0).normalize();
        Vector direction = damager.getLocation().getDirection().setY(0).normalize();
        // Averages the flattened push away from the damager with the damager's facing; (1,0,0) and
        // (0,0,1) give (0.5,0,0.5), times 0.35 is (0.175,0,0.175).
        velocity.setX(((velocity.getX() + direction.getX()) / 2.0) * horizontalMultiplier*comboHorMultiplier);
        velocity.setZ(((velocity.getZ() + direction.getZ()) / 2.0) * horizontalMultiplier*comboHorMultiplier);
        // The vertical part ignores direction; with every multiplier at 1 it is 0.35.
        velocity.setY(0.35 * AirVerMultiplier * verticalMultiplier * comboVerMultiplier);


        knocked = player;
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityVelocity(player.getEntityId(), velocity.getX(), velocity.getY(), velocity.getZ()));
    }
}
