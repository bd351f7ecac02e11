// Stand-in for Bukkit 1.8.8.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;

public class Player implements CommandSender {
    public final String name;
    private final Location location;
    private final int entityId;
    public boolean op, sprinting, onGround = true;
    public int noDamageTicks, maxNoDamageTicks = 20;
    public EntityDamageEvent lastDamageCause;

    public Player(String name, int entityId, Location location) {
        this.name = name;
        this.location = location;
        this.entityId = entityId;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + ": " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public int getEntityId() {
        return entityId;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public int getNoDamageTicks() {
        return noDamageTicks;
    }

    public int getMaximumNoDamageTicks() {
        return maxNoDamageTicks;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    /**
     * Prints the time and ignores relative. Bukkit instead sets the client's time, offset from
     * world time when relative is true.
     */
    public void setPlayerTime(long time, boolean relative) {
        Bukkit.getServer().out.println(name + " time " + time);
    }
}
