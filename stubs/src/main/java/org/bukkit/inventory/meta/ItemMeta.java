// Paper API stand-in.
package org.bukkit.inventory.meta;
import java.util.*;
public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    void setLore(List<String> lore);
    ItemMeta clone();
}
