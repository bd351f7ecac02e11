// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Object damager;

    public EntityDamageByEntityEvent(Object damager, Object entity) {
        super(entity);
        this.damager = damager;
    }

    public Object getDamager() {
        return damager;
    }
}
