// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    private final Object entity;
    private boolean cancelled;

    public EntityDamageEvent(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
