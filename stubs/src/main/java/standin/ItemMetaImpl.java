// Stand-in for Paper's server: item meta with a display name and lore.
package standin;

import java.util.*;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemMetaImpl implements ItemMeta {
    private String name;
    private List<String> lore;

    public boolean hasDisplayName() { return name != null; }
    public String getDisplayName() { return name == null ? "" : name; }
    public void setDisplayName(String name) { this.name = name; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public ItemMetaImpl clone() {
        ItemMetaImpl copy = new ItemMetaImpl();
        copy.name = name;
        copy.setLore(lore);
        return copy;
    }

    public boolean equals(Object o) { return o instanceof ItemMetaImpl m && Objects.equals(name, m.name) && Objects.equals(lore, m.lore); }
    public int hashCode() { return Objects.hash(name, lore); }
}
