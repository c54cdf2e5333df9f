/*
 * Builds a settings menu from the public fields of PlayerSettings, found by reflection, and
 * toggles a field when its slot is clicked. A private MenuHolder marks the menu's inventory so the
 * click and drag handlers can recognise it. Each click flips one field on the live settings
 * object, saves it through SettingsManager and redraws only that slot's icon: lime dye for on,
 * gray dye for off.
 */
package me.ug88.vanishX.features;

import java.lang.reflect.Field;
import java.util.List;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;
import me.ug88.vanishX.managers.SettingsManager.PlayerSettings;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VanishGUI implements Listener {

    /** One menu slot per public boolean setting, in declaration order: slot i toggles FIELDS[i]. */
    private static final Field[] FIELDS = PlayerSettings.class.getFields();

    private final VanishX plugin;
    private final VanishCore core;

    public VanishGUI(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    public void openGUI(Player player) {
        MenuHolder holder = new MenuHolder();
        // Rounds the size up to whole rows of nine: 5 fields give (5 + 8) / 9 * 9 = 9 slots, and
        // 10 fields give 18.
        holder.inventory = Bukkit.createInventory(holder, (FIELDS.length + 8) / 9 * 9, "§3Vanish Settings");
        PlayerSettings settings = core.getSettings(player.getUniqueId());
        for (int i = 0; i < FIELDS.length; i++) {
            holder.inventory.setItem(i, icon(FIELDS[i], settings));
        }
        player.openInventory(holder.inventory);
    }

    /** Not ignoreCancelled: the toggle runs even when another listener already cancelled the click. */
    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(InventoryClickEvent event) {
        // Recognised by holder type, not by title, so another inventory with the same title is
        // left alone.
        if (!(event.getView().getTopInventory().getHolder() instanceof MenuHolder)) return;
        // Cancels every click in the view, including the player's own inventory below, so no item
        // moves in or out.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Raw slots below FIELDS.length are the filled menu slots; clicks on empty menu slots or
        // in the player's inventory stop here.
        if (!(event.getWhoClicked() instanceof Player player) || slot < 0 || slot >= FIELDS.length) return;

        PlayerSettings settings = core.getSettings(player.getUniqueId());
        try {
            FIELDS[slot].setBoolean(settings, !FIELDS[slot].getBoolean(settings));
        } catch (IllegalAccessException e) {
            // If the field cannot be accessed, nothing is saved or redrawn.
            return;
        }
        // Saved at once, on every click.
        plugin.getSettingsManager().saveSettings(player.getUniqueId());
        event.getView().getTopInventory().setItem(slot, icon(FIELDS[slot], settings));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDrag(InventoryDragEvent event) {
        // Drags are cancelled outright, since a drag can spread items over several menu slots.
        if (event.getView().getTopInventory().getHolder() instanceof MenuHolder) event.setCancelled(true);
    }

    private static ItemStack icon(Field field, PlayerSettings settings) {
        boolean on;
        try {
            on = field.getBoolean(settings);
        } catch (IllegalAccessException e) {
            // A field that cannot be read is shown as off.
            on = false;
        }
        ItemStack item = new ItemStack(on ? Material.LIME_DYE : Material.GRAY_DYE);
        ItemMeta meta = item.getItemMeta();
        // "canBePushed" becomes "Can Be Pushed".
        String name = field.getName().replaceAll("([A-Z])", " $1");
        meta.setDisplayName("§b" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        meta.setLore(List.of(on ? "§aEnabled" : "§cDisabled", "§7Click to toggle"));
        item.setItemMeta(meta);
        return item;
    }

    private static final class MenuHolder implements InventoryHolder {
        /**
         * Set in openGUI right after createInventory, because the inventory must be created with
         * its holder first.
         */
        private Inventory inventory;

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }
}
