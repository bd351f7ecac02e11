// Stand-in for Bukkit 1.8.8.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Projectile {
    private final EntityType type;
    private final Object shooter;
    private Vector velocity;

    public Projectile(EntityType type, Object shooter, Vector velocity) {
        this.type = type;
        this.shooter = shooter;
        this.velocity = velocity;
    }

    public EntityType getType() {
        return type;
    }

    public Object getShooter() {
        return shooter;
    }

    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }
}
