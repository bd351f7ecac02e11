// Stand-in for the Minecraft 1.8.8 server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityVelocity {
    private final String velocity;

    /**
     * Keeps the raw doubles, whereas the real packet clamps them to ±3.9 and stores them scaled by
     * 8000.
     */
    public PacketPlayOutEntityVelocity(int entityId, double x, double y, double z) {
        velocity = x + " " + y + " " + z;
    }

    @Override
    public String toString() {
        return velocity;
    }
}
