// Paper API stand-in.
package org.bukkit.util;
public class Vector implements Cloneable {
    protected double x, y, z;
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}
