/*
 * Gives staff a hotbar of tool items defined in the staffmode config's "tools" section and turns
 * right-clicks with them into staff actions. giveTools builds items from that section, and
 * getToolKey recognises an item by matching the same section's material and coloured display name,
 * so editing a tool's name or material in config stops items handed out earlier from matching.
 * Clicks on air or blocks go to onToolInteract and clicks on players to onEntityInteract. Both act
 * only in staff mode, or while vanished with advanced mode on, and both delegate to
 * StaffModeFeature, VanishGUI or the core.
 */
package me.ug88.vanishX.features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffTools implements Listener {

    private final VanishX plugin;
    private final VanishCore core;
    /**
     * Last random-teleport time per player UUID, in epoch milliseconds, used to drop repeat
     * clicks.
     */
    private final Map<UUID, Long> rtpCooldown = new HashMap<>();

    public StaffTools(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    public void giveTools(Player player) {
        ConfigurationSection tools = plugin.getConfigManager().getStaffmodeConfig().getConfigurationSection("tools");
        if (tools == null) return;

        // Returns before this line when no tools section exists, so the inventory is wiped only
        // when tools are about to be given.
        player.getInventory().clear();
        
        for (String key : tools.getKeys(false)) {
            ConfigurationSection section = tools.getConfigurationSection(key);
            if (section == null) continue;
            
            // Unknown or missing material names fall back to BARRIER.
            Material mat = Material.matchMaterial(section.getString("material", "BARRIER"));
            if (mat == null) mat = Material.BARRIER;

            int slot = section.getInt("slot", -1);
            // Only hotbar slots 0–8 are accepted. A missing slot reads as -1 and is skipped, and
            // two tools on one slot leave the one whose key comes later.
            if (slot < 0 || slot > 8) continue;

            player.getInventory().setItem(slot, createTool(mat, section.getString("name", "&cUnnamed Tool"), section.getStringList("lore")));
        }
    }
    
    private ItemStack createTool(Material mat, String name, List<String> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(color(name));
            List<String> coloredLore = new ArrayList<>();
            // A missing "lore" list comes back empty, giving the item no lore lines.
            for (String line : lore) {
                coloredLore.add(color(line));
            }
            meta.setLore(coloredLore);
            item.setItemMeta(meta);
        }
        return item;
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onToolInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Ignoring off-hand events keeps one click from firing twice. On APIs without getHand, the
        // NoSuchMethodError is caught and the check is skipped.
        try { if (event.getHand() == EquipmentSlot.OFF_HAND) return; } catch (NoSuchMethodError ignored) {}

        ItemStack item = event.getItem();
        if (item == null) return;

        Action action = event.getAction();
        // Left clicks and physical triggers are ignored.
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        // Vanish tool — unvanishes any vanished player
        if (core.isVanished(player) && core.isVanishTool(item)) {
            event.setCancelled(true);
            // Denying both block use and item use stops the click from also opening, placing or
            // using anything.
            event.setUseInteractedBlock(Event.Result.DENY);
            event.setUseItemInHand(Event.Result.DENY);
            core.setVanished(player, false);
            return;
        }

        // Staff tools work in staff mode, or while vanished in advanced mode
        if (!core.isStaffMode(player) && !(core.isVanished(player) && core.getSettings(player.getUniqueId()).advancedMode)) return;

        String key = getToolKey(item);
        if (key == null) return;

        event.setCancelled(true);
        event.setUseInteractedBlock(Event.Result.DENY);
        event.setUseItemInHand(Event.Result.DENY);

        switch (key) {
            case "rtp" -> {
                long now = System.currentTimeMillis();
                // Example: the first click compares against the default 0 and passes. If that
                // click is stored at 1000, a click at 1300 (300 ms later) is dropped, and one at
                // 1500 teleports.
                if (now - rtpCooldown.getOrDefault(player.getUniqueId(), 0L) < 400) return; // Prevent double click
                rtpCooldown.put(player.getUniqueId(), now);
                plugin.getStaffModeFeature().randomTeleport(player);
            }
            case "vanish_settings" -> plugin.getVanishGUI().openGUI(player);
            case "exit_mode" -> core.setStaffMode(player, false);
            // Stopping happens only while a follow is active; otherwise the click does nothing.
            case "stop_follow" -> { 
                if (plugin.getStaffModeFeature().isFollowing(player)) {
                    plugin.getStaffModeFeature().stopFollowing(player);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityInteract(PlayerInteractEntityEvent event) {
        if (!(event.getRightClicked() instanceof Player target)) return;
        
        Player player = event.getPlayer();
        if (!core.isStaffMode(player) && !(core.isVanished(player) && core.getSettings(player.getUniqueId()).advancedMode)) return;

        // Here the hand check comes after the mode gate; off-hand duplicates are still dropped
        // before any action.
        try { if (event.getHand() == EquipmentSlot.OFF_HAND) return; } catch (NoSuchMethodError ignored) {}

        // Reads the main-hand item, because this event carries no item.
        ItemStack item = player.getInventory().getItemInMainHand();
        String key = getToolKey(item);
        if (key == null) return;

        event.setCancelled(true);

        switch (key) {
            // Runs "vanish check <name>" as the clicking player, so that command's own permission
            // checks apply.
            case "player_info" -> player.performCommand("vanish check " + target.getName());
            case "freeze" -> plugin.getStaffModeFeature().toggleFreeze(player, target);
            case "inspect_inv" -> plugin.getStaffModeFeature().inspectInventory(player, target);
            case "inspect_ec" -> plugin.getStaffModeFeature().inspectEnderChest(player, target);
            case "follow" -> {
                // Starts following only if not already following; otherwise the player gets the
                // already-following message.
                if (!plugin.getStaffModeFeature().isFollowing(player)) plugin.getStaffModeFeature().startFollowing(player, target);
                else player.sendMessage(plugin.getConfigManager().getMessage("errors.already-following"));
            }
        }
    }
    
    private String getToolKey(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        ConfigurationSection tools = plugin.getConfigManager().getStaffmodeConfig().getConfigurationSection("tools");
        if(tools == null) return null;

        for(String key : tools.getKeys(false)) {
            // A match needs both the material and the exact coloured display name. Keys are tried
            // in config order and the first match wins.
            Material mat = Material.matchMaterial(tools.getString(key + ".material", "BARRIER"));
            String name = color(tools.getString(key + ".name", ""));

            if(item.getType() == mat && item.getItemMeta().getDisplayName().equals(name)) {
                return key;
            }
        }
        return null;
    }
    
    private String color(String msg) {
        // Converts & colour codes to section-sign codes, so "&cFreeze" becomes red text.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    // Check if an item is a staff tool
    public boolean isStaffTool(ItemStack item) {
        // True exactly when getToolKey finds a configured tool matching this item.
        if (item == null || !item.hasItemMeta()) return false;
        return getToolKey(item) != null;
    }
}
