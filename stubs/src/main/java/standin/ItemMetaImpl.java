// Paper server stand-in: item meta.
package standin;
import java.util.*;
import org.bukkit.inventory.meta.*;
public class ItemMetaImpl implements ItemMeta {
    private String name;
    private List<String> lore;
    public String getDisplayName() { return name == null ? "" : name; }
    public void setDisplayName(String name) { this.name = name; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
    public ItemMetaImpl clone() {
        ItemMetaImpl copy = new ItemMetaImpl();
        copy.name = name;
        copy.lore = lore;
        return copy;
    }
    public boolean equals(Object o) { return o instanceof ItemMetaImpl m && Objects.equals(name, m.name) && Objects.equals(lore, m.lore); }
    public int hashCode() { return Objects.hash(name, lore); }
}
