// Stand-in for CraftBukkit 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    public CraftPlayer(String name, int entityId, Location location) {
        super(name, entityId, location);
        handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
