// Paper API stand-in.
package org.bukkit.entity;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
public interface Entity extends CommandSender {
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    List<Entity> getNearbyEntities(double x, double y, double z);
    int getEntityId();
    UUID getUniqueId();
    EntityType getType();
    void remove();
}
