// Stand-in for Paper's API.
package org.bukkit.entity;
import org.bukkit.inventory.*;
public interface Item extends Entity {
    ItemStack getItemStack();
}
