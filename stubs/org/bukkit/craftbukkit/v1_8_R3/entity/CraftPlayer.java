// Stand-in for CraftBukkit 1.8.8: the player over the server's own one.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    public CraftPlayer(String name, int entityId, Location location) {
        super(name, entityId, location);
        handle = new EntityPlayer(new PlayerConnection(name));
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
