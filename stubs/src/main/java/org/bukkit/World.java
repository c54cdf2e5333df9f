// Paper API stand-in.
package org.bukkit;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    List<Entity> getEntities();
    Entity spawnEntity(Location location, EntityType type);
    Item dropItem(Location location, ItemStack item);
}
