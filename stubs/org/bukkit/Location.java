// Stand-in for Bukkit 1.8.8.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final double x, y, z, yaw;

    public Location(double x, double y, double z, double yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = Math.toRadians(yaw);
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    public Vector getDirection() {
        // Pitch counts as zero here; Bukkit also tilts the direction by pitch.
        return new Vector(-Math.sin(yaw), 0, Math.cos(yaw));
    }
}
