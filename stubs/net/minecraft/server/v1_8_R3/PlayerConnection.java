// Stand-in for the Minecraft 1.8.8 server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;

public class PlayerConnection {
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    /**
     * Prints the packet rather than sending it to a client.
     */
    public void sendPacket(PacketPlayOutEntityVelocity packet) {
        Bukkit.getServer().out.println(name + " packet " + packet);
    }
}
