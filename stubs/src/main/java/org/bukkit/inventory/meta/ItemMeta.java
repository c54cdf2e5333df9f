// Stand-in for Paper's API: equals compares name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    void setLore(List<String> lore);
    ItemMeta clone();
}
