// Stand-in for Paper's API.
package org.bukkit.util;
public class Vector implements Cloneable {
    protected double x, y, z;
    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
