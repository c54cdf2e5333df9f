// Paper API stand-in.
package org.bukkit;
import java.util.Objects;
import org.bukkit.block.*;
import org.bukkit.util.*;
/**
 * Bukkit's Location also holds yaw and pitch and compares them in equals.
 */
public class Location implements Cloneable {
    private final World world;
    private double x, y, z;
    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Block getBlock() { return world.getBlockAt(this); }
    public Vector toVector() { return new Vector(x, y, z); }
    public Location clone() { return new Location(world, x, y, z); }
    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
    /**
     * Worlds are ignored here; Bukkit throws for locations in other worlds.
     */
    public double distanceSquared(Location o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }
    public boolean equals(Object obj) { return obj instanceof Location o && o.world == world && o.x == x && o.y == y && o.z == z; }
    public int hashCode() { return Objects.hash(world, x, y, z); }
}
