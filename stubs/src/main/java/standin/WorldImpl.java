// Paper server stand-in: a world with blocks and entities.
package standin;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
/**
 * Keeps blocks, created on first lookup by coordinates, and keeps spawned or dropped entities in a
 * list.
 */
public class WorldImpl implements World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();
    public WorldImpl(String name) { this.name = name; }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new BlockImpl(this, x, y, z)); }
    public Block getBlockAt(Location loc) { return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()); }
    // The server's players (all in this world) and the other entities.
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(Bukkit.getOnlinePlayers());
        all.addAll(entities);
        return all;
    }
    /**
     * Any type yields a Mob in this stub, whereas Bukkit spawns an entity of the type's own class.
     */
    public Entity spawnEntity(Location loc, EntityType type) { return add(new MobImpl(type, loc)); }
    public Item dropItem(Location loc, ItemStack item) { return add(new ItemImpl(loc, item)); }
    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }
    static class MobImpl extends EntityImpl implements Mob {
        private LivingEntity target;
        MobImpl(EntityType type, Location loc) { super(type.name(), type, UUID.randomUUID(), loc); }
        public LivingEntity getTarget() { return target; }
        public void setTarget(LivingEntity target) { this.target = target; }
    }
    static class ItemImpl extends EntityImpl implements Item {
        private final ItemStack stack;
        ItemImpl(Location loc, ItemStack stack) {
            super("ITEM", EntityType.ITEM, UUID.randomUUID(), loc);
            this.stack = stack;
        }
        public ItemStack getItemStack() { return stack; }
    }
}
