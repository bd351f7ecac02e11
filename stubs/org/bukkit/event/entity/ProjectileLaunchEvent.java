// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;

public class ProjectileLaunchEvent {
    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile entity) {
        this.entity = entity;
    }

    public Projectile getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }
}
