// Stand-in for Paper's server: a world with sparsely stored blocks (AIR by default) and entities.
package standin;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class WorldImpl implements World {
    private final String name;
    private final Map<List<Integer>, BlockImpl> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();

    public WorldImpl(String name) { this.name = name; }

    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new BlockImpl(this, x, y, z)); }
    public Block getBlockAt(Location loc) { return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()); }

    // The online players are the server's; the other entities live here.
    public List<Player> getPlayers() { return Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).map(p -> (Player) p).toList(); }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(getPlayers());
        all.addAll(entities);
        return all;
    }

    public Entity spawnEntity(Location loc, EntityType type) { return add(new MobImpl(type, loc)); }
    public Item dropItem(Location loc, ItemStack item) { return add(new ItemImpl(loc, item)); }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }
}
