// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PlayerVelocityEvent {
    private final Player player;
    /**
     * There is no setVelocity here, unlike Bukkit.
     */
    private final Vector velocity;
    private boolean cancelled;

    public PlayerVelocityEvent(Player player, Vector velocity) {
        this.player = player;
        this.velocity = velocity;
    }

    public Player getPlayer() {
        return player;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
