// Stand-in for Bukkit 1.8.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.util.Vector;

public class PlayerVelocityEvent extends Event {
    private final Player player;
    private final Vector velocity;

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
}
