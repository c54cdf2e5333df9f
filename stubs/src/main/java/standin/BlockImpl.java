// Paper server stand-in: a block, its data and states.
package standin;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
public class BlockImpl implements Block {
    private final WorldImpl world;
    private final int x, y, z;
    private BlockData data = new Data(Material.AIR);
    private Inventory inventory;
    BlockImpl(WorldImpl world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return data.getMaterial(); }
    public byte getData() { return 0; }
    public BlockData getBlockData() { return data; }
    public void setType(Material type) { setBlockData(new Data(type), true); }
    public void setType(Material type, boolean applyPhysics) { setBlockData(new Data(type), applyPhysics); }
    /**
     * applyPhysics is ignored, so no neighbour updates happen as in Paper.
     */
    public void setBlockData(BlockData data, boolean applyPhysics) {
        if (data.getMaterial() != getType()) inventory = null;
        this.data = data;
    }
    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ()); }
    public BlockState getState() {
        Material t = getType();
        if (t == Material.CHEST || t == Material.TRAPPED_CHEST) return new ChestImpl(this);
        // Only these materials get container states; Paper also has states for furnaces and other
        // block entities.
        return t == Material.BARREL || t == Material.SHULKER_BOX ? new ContainerImpl(this) : new StateImpl(this);
    }
    record Data(Material getMaterial) implements BlockData {
        public BlockData clone() { return this; }
    }
    static class StateImpl implements BlockState {
        final BlockImpl block;
        private final Material type;
        StateImpl(BlockImpl block) {
            this.block = block;
            type = block.getType();
        }
        public Block getBlock() { return block; }
        public Material getType() { return type; }
        public Location getLocation() { return block.getLocation(); }
    }
    static class ContainerImpl extends StateImpl implements Container {
        ContainerImpl(BlockImpl block) { super(block); }
        public Inventory getInventory() {
            if (block.inventory == null) {
                InventoryType t = getType() == Material.TRAPPED_CHEST ? InventoryType.CHEST : InventoryType.valueOf(getType().name());
                block.inventory = new InventoryImpl(this, t, 27, t.name());
            }
            return block.inventory;
        }
    }
    // Two chests side by side form a double chest; the lower one is the left side.
    static class ChestImpl extends ContainerImpl implements Chest {
        ChestImpl(BlockImpl block) { super(block); }
        Inventory getBlockInventory() { return super.getInventory(); }
        public Inventory getInventory() {
            // Any same-type chest on a side joins it, tried west, north, east, then south; Paper
            // pairs chests by the type and facing in their block data.
            for (BlockFace f : new BlockFace[] {BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH}) {
                Block other = block.getRelative(f);
                if (other.getType() != getType()) continue;
                Inventory half = ((ChestImpl) other.getState()).getBlockInventory();
                return f.getModX() + f.getModZ() < 0 ? new DoubleChestInventoryImpl(half, getBlockInventory()) : new DoubleChestInventoryImpl(getBlockInventory(), half);
            }
            return getBlockInventory();
        }
    }
}
