// Stand-in for Paper's server: an online player, with the actions that tests and the host perform.
package standin;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;

public class PlayerImpl extends EntityImpl implements Player {
    public Collection<String> commands;
    private final String name;
    private final Map<UUID, Set<Plugin>> hiddenBy = new HashMap<>();
    private final PlayerInventoryImpl inventory = new PlayerInventoryImpl(this);
    private final Inventory enderChest = new InventoryImpl(this, InventoryType.ENDER_CHEST, 27, "Ender Chest");
    private final InventoryViewImpl crafting = new InventoryViewImpl(this, new InventoryImpl(this, InventoryType.CRAFTING, 5, "Crafting"));
    private InventoryViewImpl view = crafting;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;

    public PlayerImpl(String name, UUID id, Location loc) {
        super(EntityType.PLAYER, id, loc);
        this.name = name;
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public Player getPlayer() { return this; }
    public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) == this; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public void hidePlayer(Plugin plugin, Player other) { hiddenBy.computeIfAbsent(other.getUniqueId(), k -> new HashSet<>()).add(plugin); }

    // Hidden by several plug-ins, a player shows again once each has shown them.
    public void showPlayer(Plugin plugin, Player other) {
        Set<Plugin> by = hiddenBy.get(other.getUniqueId());
        if (by != null && by.remove(plugin) && by.isEmpty()) hiddenBy.remove(other.getUniqueId());
    }

    public boolean canSee(Player other) { return !hiddenBy.containsKey(other.getUniqueId()); }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item; }
    public InventoryView getOpenInventory() { return view; }
    public void updateInventory() {}
    public void sendBlockChange(Location loc, BlockData block) {}
    public void sendBlockChange(Location loc, Material material, byte data) {}
    public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }
    public void sendPluginMessage(Plugin source, String channel, byte[] message) { ((MessengerImpl) Bukkit.getMessenger()).send(source, this, channel, message); }

    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        view = new InventoryViewImpl(this, inv);
        inv.getViewers().add(this);
        return view;
    }

    // The player is back in their own view when InventoryCloseEvent fires: a handler may open another.
    public void closeInventory() {
        if (view == crafting) return;
        InventoryView closed = view;
        view = crafting;
        closed.getTopInventory().getViewers().remove(this);
        call(new InventoryCloseEvent(closed));
    }

    private static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    // block null: a click in the air. A container opens unless the block's use is denied.
    public PlayerInteractEvent rightClick(Block block) {
        PlayerInteractEvent e = call(new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                inventory.getItem(inventory.getHeldItemSlot()), block, BlockFace.UP));
        if (block != null && e.useInteractedBlock() != Event.Result.DENY) {
            if (block.getType() == Material.ENDER_CHEST) openInventory(enderChest);
            else if (block.getState() instanceof Container c) openInventory(c.getInventory());
        }
        return e;
    }

    public BlockDamageEvent leftClick(Block block) {
        return call(new BlockDamageEvent(this, block, BlockFace.UP, inventory.getItemInMainHand(), false));
    }

    public PlayerInteractEntityEvent rightClickEntity(Entity entity) { return call(new PlayerInteractEntityEvent(this, entity)); }

    public EntityDamageByEntityEvent attack(Entity entity) {
        EntityDamageByEntityEvent e = call(new EntityDamageByEntityEvent(this, entity, DamageCause.ENTITY_ATTACK, 1));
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

    // As on Paper, the player already stands at the destination while the event runs.
    public PlayerMoveEvent moveTo(Location to) {
        Location from = getLocation();
        teleport(to);
        PlayerMoveEvent e = call(new PlayerMoveEvent(this, from, to.clone()));
        teleport(e.isCancelled() ? from : e.getTo());
        return e;
    }

    public InventoryClickEvent click(int rawSlot, ClickType click, InventoryAction action) { return click(rawSlot, click, action, -1); }

    // Raw slot -999: outside. Unless cancelled, a plain pickup, place, swap or move follows.
    public InventoryClickEvent click(int rawSlot, ClickType click, InventoryAction action, int hotbarKey) {
        InventoryViewImpl v = view;
        InventoryClickEvent e = call(new InventoryClickEvent(v, rawSlot < 0 ? SlotType.OUTSIDE : SlotType.CONTAINER, rawSlot, click, action, hotbarKey));
        if (e.isCancelled() || rawSlot < 0) return e;
        ItemStack item = v.getItem(rawSlot);
        if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
            Inventory other = v.getInventory(rawSlot) == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory();
            v.setItem(rawSlot, other.addItem(item).get(0));
        } else if (action == InventoryAction.HOTBAR_SWAP) {
            v.setItem(rawSlot, inventory.getItem(hotbarKey));
            inventory.setItem(hotbarKey, item);
        } else if (action.name().startsWith("PICKUP") || action.name().startsWith("PLACE") || action == InventoryAction.SWAP_WITH_CURSOR) {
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
        if (!e.isCancelled()) {
            inventory.addItem(item.getItemStack());
            item.remove();
        }
        return e;
    }
}
