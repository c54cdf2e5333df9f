// Paper server stand-in: a player, with the actions of tests and the host.
package standin;
import static standin.ServerImpl.call;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
public class PlayerImpl extends EntityImpl implements Player {
    public Collection<String> commands;
    private final Set<UUID> hidden = new HashSet<>();
    private final PlayerInventoryImpl inventory = new PlayerInventoryImpl(this);
    private final Inventory enderChest = new InventoryImpl(this, InventoryType.ENDER_CHEST, 27, "Ender Chest");
    private final InventoryView crafting = new InventoryViewImpl(this, new InventoryImpl(this, InventoryType.CRAFTING, 5, "Crafting"));
    private InventoryView view = crafting;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    public PlayerImpl(String name, UUID id, Location loc) { super(name, EntityType.PLAYER, id, loc); }
    public String getDisplayName() { return getName(); }
    public Player getPlayer() { return this; }
    public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) == this; }
    public GameMode getGameMode() { return gameMode; }
    /**
     * Changes at once with no PlayerGameModeChangeEvent, which Paper fires and lets handlers
     * cancel.
     */
    public void setGameMode(GameMode mode) { gameMode = mode; }
    /**
     * The plugin is ignored: one showPlayer undoes any hide, whereas Paper keeps the player hidden
     * until every plug-in that hid them shows them again.
     */
    public void hidePlayer(Plugin plugin, Player other) { hidden.add(other.getUniqueId()); }
    public void showPlayer(Plugin plugin, Player other) { hidden.remove(other.getUniqueId()); }
    public boolean canSee(Player other) { return !hidden.contains(other.getUniqueId()); }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public ItemStack getItemOnCursor() { return PlayerInventoryImpl.orAir(cursor); }
    public InventoryView getOpenInventory() { return view; }
    /**
     * These are no-ops here; Paper sends these updates to the client.
     */
    public void updateInventory() {}
    public void sendBlockChange(Location loc, BlockData block) {}
    public void sendBlockChange(Location loc, Material material, byte data) {}
    public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }
    public void sendPluginMessage(Plugin source, String channel, byte[] message) { ((MessengerImpl) Bukkit.getServer().getMessenger()).send(source, this, channel, message); }
    public InventoryView openInventory(Inventory inv) {
        // No InventoryOpenEvent is fired here, so no handler can cancel the opening, unlike Paper.
        closeInventory();
        inv.getViewers().add(this);
        return view = new InventoryViewImpl(this, inv);
    }
    // A handler of InventoryCloseEvent may open another view.
    public void closeInventory() {
        if (view == crafting) return;
        InventoryView closed = view;
        view = crafting;
        closed.getTopInventory().getViewers().remove(this);
        call(new InventoryCloseEvent(closed));
    }
    // block null: in the air. A container opens unless its use is denied.
    public PlayerInteractEvent rightClick(Block block) {
        PlayerInteractEvent e = call(new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, inventory.getItem(inventory.getHeldItemSlot()), block, BlockFace.UP));
        if (block == null || e.useInteractedBlock() == Event.Result.DENY) return e;
        if (block.getType() == Material.ENDER_CHEST) openInventory(enderChest);
        else if (block.getState() instanceof Container c) openInventory(c.getInventory());
        return e;
    }
    public BlockDamageEvent leftClick(Block block) { return call(new BlockDamageEvent(this, block, BlockFace.UP, inventory.getItemInMainHand(), false)); }
    public PlayerInteractEntityEvent rightClickEntity(Entity entity) { return call(new PlayerInteractEntityEvent(this, entity)); }
    public EntityDamageByEntityEvent attack(Entity entity) {
        EntityDamageByEntityEvent e = call(new EntityDamageByEntityEvent(this, entity, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        if (!e.isCancelled() && entity instanceof Damageable d) d.setHealth(Math.max(0, d.getHealth() - e.getDamage()));
        return e;
    }
    public BlockBreakEvent breakBlock(Block block) {
        BlockBreakEvent e = call(new BlockBreakEvent(block, this));
        if (!e.isCancelled()) block.setType(Material.AIR);
        return e;
    }
    public BlockPlaceEvent placeBlock(Block block, Material type) {
        BlockPlaceEvent e = call(new BlockPlaceEvent(block, block.getState(), block.getRelative(BlockFace.DOWN), new ItemStack(type), this, true, EquipmentSlot.HAND));
        if (!e.isCancelled()) block.setType(type);
        return e;
    }
    // As on Paper, the player already stands at the destination.
    public PlayerMoveEvent moveTo(Location to) {
        Location from = getLocation();
        teleport(to);
        PlayerMoveEvent e = call(new PlayerMoveEvent(this, from, to.clone()));
        teleport(e.isCancelled() ? from : e.getTo());
        return e;
    }
    // Raw slot -999: outside. Unless cancelled, a plain pickup, place, swap or move follows.
    public InventoryClickEvent click(int rawSlot, ClickType click, InventoryAction action, int... hotbarKey) {
        InventoryView v = view;
        int key = hotbarKey.length > 0 ? hotbarKey[0] : -1;
        InventoryClickEvent e = call(new InventoryClickEvent(v, rawSlot < 0 ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER, rawSlot, click, action, key));
        if (e.isCancelled() || rawSlot < 0) return e;
        ItemStack item = v.getItem(rawSlot);
        if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
            v.setItem(rawSlot, (v.getInventory(rawSlot) == v.getTopInventory() ? inventory : v.getTopInventory()).addItem(item).get(0));
        } else if (action == InventoryAction.HOTBAR_SWAP) {
            v.setItem(rawSlot, inventory.getItem(key));
            inventory.setItem(key, item);
        } else if (action.name().matches("PICKUP_ALL|PLACE_ALL|SWAP_WITH_CURSOR")) {
            v.setItem(rawSlot, cursor);
            cursor = item;
        }
        return e;
    }
    public PlayerDropItemEvent drop(int slot) {
        Item item = getWorld().dropItem(getLocation(), inventory.getItem(slot));
        PlayerDropItemEvent e = call(new PlayerDropItemEvent(this, item));
        if (e.isCancelled()) item.remove();
        else inventory.setItem(slot, null);
        return e;
    }
    public EntityPickupItemEvent pickup(Item item) {
        EntityPickupItemEvent e = call(new EntityPickupItemEvent(this, item, 0));
        if (e.isCancelled()) return e;
        inventory.addItem(item.getItemStack());
        item.remove();
        return e;
    }
}
