// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.entity;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;

public class PotionSplashEvent {
    private final Projectile potion;
    private final Map<Player, Double> intensities;

    public PotionSplashEvent(Projectile potion, Map<Player, Double> intensities) {
        this.potion = potion;
        this.intensities = intensities;
    }

    public Projectile getEntity() {
        return potion;
    }

    /**
     * A player missing from the map throws here; Bukkit gives 0.
     */
    public double getIntensity(Player player) {
        return intensities.get(player);
    }

    public void setIntensity(Player player, double intensity) {
        intensities.put(player, intensity);
    }
}
