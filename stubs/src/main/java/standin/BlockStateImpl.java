// Stand-in for Paper's server: block states, with containers and chests (two chests side by side form a double chest).
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.*;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class BlockStateImpl implements BlockState {
    final BlockImpl block;
    private final Material type;

    BlockStateImpl(BlockImpl block) {
        this.block = block;
        type = block.getType();
    }

    static BlockState of(BlockImpl b) {
        String n = b.getType().name();
        if (n.equals("CHEST") || n.equals("TRAPPED_CHEST")) return new ChestImpl(b);
        return n.equals("BARREL") || n.endsWith("SHULKER_BOX") ? new ContainerImpl(b) : new BlockStateImpl(b);
    }

    public Block getBlock() { return block; }
    public Material getType() { return type; }
    public Location getLocation() { return block.getLocation(); }

    static class ContainerImpl extends BlockStateImpl implements Container {
        ContainerImpl(BlockImpl block) { super(block); }

        public Inventory getInventory() {
            if (block.inventory == null) {
                String n = getType().name();
                InventoryType t = n.equals("BARREL") ? InventoryType.BARREL : n.endsWith("SHULKER_BOX") ? InventoryType.SHULKER_BOX : InventoryType.CHEST;
                block.inventory = new InventoryImpl(this, t, 27, t.getDefaultTitle());
            }
            return block.inventory;
        }
    }

    static class ChestImpl extends ContainerImpl implements Chest {
        ChestImpl(BlockImpl block) { super(block); }

        public Inventory getBlockInventory() { return super.getInventory(); }

        public Inventory getInventory() {
            for (BlockFace f : new BlockFace[] {BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH}) {
                Block other = block.getRelative(f);
                if (other.getType() != getType()) continue;
                Inventory half = ((Chest) other.getState()).getBlockInventory();
                // The half with the lower coordinate is the left side.
                return f.getModX() + f.getModZ() < 0 ? new DoubleChestInventoryImpl(half, getBlockInventory()) : new DoubleChestInventoryImpl(getBlockInventory(), half);
            }
            return getBlockInventory();
        }
    }
}
