// Stand-in for Bukkit 1.8.8.
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setX(double x) {
        this.x = x;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public Vector subtract(Vector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public Vector normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        return this;
    }

    @Override
    public String toString() {
        // Joins the values with spaces, while Bukkit's Vector uses commas.
        return x + " " + y + " " + z;
    }
}
