/*
 * Keeps the set of vanished player ids and the set of players in staff mode, and applies vanish to
 * players by hiding them with showPlayer and hidePlayer and by handing out a vanish tool item.
 * initialize() reads the vanished ids from data.yml and savePersisted() writes them back; staff
 * mode lives only in memory. setVanished and recordVanished both go through record and then
 * applyTo, but only setVanished messages the player and calls the registered VanishListeners.
 * canSee is the single visibility rule, and the command and container features use it too.
 */
package me.ug88.vanishX.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.api.VanishListener;
import me.ug88.vanishX.managers.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class VanishCore {

    private final VanishX plugin;
    private final File dataFile;
    // Read from packet threads too, hence concurrent.
    private final Set<UUID> vanished = ConcurrentHashMap.newKeySet();
    /**
     * Not persisted. handleQuit takes each leaving player out of staff mode.
     */
    private final Set<UUID> staffMode = new HashSet<>();
    /**
     * Called in registration order on every real state change.
     */
    private final List<VanishListener> listeners = new ArrayList<>();

    public VanishCore(VanishX plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "data.yml");
    }

    public void initialize() {
        // A missing file or key gives an empty list, so nobody starts vanished.
        for (String id : YamlConfiguration.loadConfiguration(dataFile).getStringList("vanished")) {
            vanished.add(UUID.fromString(id));
        }
        // Covers players already online when this runs, for example after a plugin reload:
        // vanished ones are hidden again and get their tool.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isVanished(player)) handleJoin(player);
        }
    }

    public void savePersisted() {
        YamlConfiguration data = new YamlConfiguration();
        // Writes the whole set each time, replacing the file. Offline players are included,
        // because a quit does not remove their id.
        data.set("vanished", vanished.stream().map(UUID::toString).toList());
        try {
            data.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save data.yml: " + e.getMessage());
        }
    }

    public void registerListener(VanishListener listener) {
        listeners.add(listener);
    }

    public boolean isVanished(Player player) {
        return vanished.contains(player.getUniqueId());
    }

    public boolean isVanished(UUID uuid) {
        return vanished.contains(uuid);
    }

    /**
     * Setting the state a player already has applies it again (hiding, tool) without a message,
     * a listener call or a second tool.
     */
    public void setVanished(Player player, boolean vanish) {
        boolean changed = record(player.getUniqueId(), vanish);
        // Runs before the changed check, so a repeated call still hides the player again and
        // restores a lost tool.
        applyTo(player);
        if (!changed) return;
        plugin.getConfigManager().send(player, vanish ? "vanish.enabled" : "vanish.disabled");
        for (VanishListener listener : listeners) listener.onVanishStateChange(player, vanish);
    }

    /** For proxy sync: records the state without telling listeners, so it is not sent on again. */
    public void recordVanished(UUID uuid, boolean vanish) {
        record(uuid, vanish);
        Player player = Bukkit.getPlayer(uuid);
        // An offline player's id is only recorded; hiding and the tool wait for handleJoin.
        if (player != null) applyTo(player);
    }

    private boolean record(UUID uuid, boolean vanish) {
        // Set.add is false for an id already present and remove is false for one absent, so
        // vanishing an already vanished player returns false.
        return vanish ? vanished.add(uuid) : vanished.remove(uuid);
    }

    private void applyTo(Player player) {
        refreshVisibility(player);
        if (!isVanished(player)) {
            removeVanishTool(player);
            return;
        }
        giveVanishTool(player);
        // Absent while initialize() runs, before the features are built.
        if (plugin.getAntiDetection() != null) plugin.getAntiDetection().purgeNearbyAggro(player);
    }

    public boolean canSee(Player observer, Player target) {
        return canSee(observer, target.getUniqueId());
    }

    public boolean canSee(Player observer, UUID target) {
        // Seen if the target is not vanished, if the observer is the target, or if the observer
        // has vanish.bypass. Two vanished players without bypass cannot see each other.
        return !vanished.contains(target) || observer.getUniqueId().equals(target) || hasPermissionBypass(observer);
    }

    public boolean hasPermissionBypass(Player player) {
        return player.hasPermission("vanish.bypass");
    }

    /**
     * Sets both directions for each pair: whether others see this player, and whether this player
     * sees other vanished players. The player's own pair is skipped in update.
     */
    public void refreshVisibility(Player player) {
        for (Player other : Bukkit.getOnlinePlayers()) {
            update(other, player);
            update(player, other);
        }
    }

    /**
     * Checks every ordered pair, n times n for n online players.
     */
    public void refreshAllVisibility() {
        for (Player observer : Bukkit.getOnlinePlayers()) {
            for (Player target : Bukkit.getOnlinePlayers()) update(observer, target);
        }
    }

    private void update(Player observer, Player target) {
        if (observer.equals(target)) return;
        if (canSee(observer, target)) observer.showPlayer(plugin, target);
        else observer.hidePlayer(plugin, target);
    }

    /** For a vanished player who joins. */
    public void handleJoin(Player player) {
        applyTo(player);
    }

    /** For every player who quits; the vanish state is kept. */
    public void handleQuit(Player player) {
        // Leaving staff mode gives the saved inventory back before the player leaves.
        if (isStaffMode(player)) setStaffMode(player, false);
        plugin.getStaffModeFeature().endFor(player);
    }

    public SettingsManager.PlayerSettings getSettings(UUID uuid) {
        return plugin.getSettingsManager().getSettings(uuid);
    }

    public boolean isStaffMode(Player player) {
        return staffMode.contains(player.getUniqueId());
    }

    /**
     * Entering again while in staff mode hands out the tools again and keeps the first saved
     * inventory. Leaving gives that inventory back and leaves the vanish state as it is.
     */
    public void setStaffMode(Player player, boolean on) {
        if (on) {
            // Saved before the tools are handed out, so restore can give back what the player
            // carried before.
            plugin.getStaffDataManager().save(player);
            // The message goes out only on first entry, when add returns true.
            if (staffMode.add(player.getUniqueId())) plugin.getConfigManager().send(player, "staff-mode.enabled");
            // Staff mode forces vanish, and setVanished also gives the vanish tool.
            if (!isVanished(player)) setVanished(player, true);
            plugin.getStaffTools().giveTools(player);
        } else if (staffMode.remove(player.getUniqueId())) {
            plugin.getStaffModeFeature().stopFollowing(player);
            plugin.getStaffDataManager().restore(player);
            // The saved inventory may hold a vanish tool that no longer matches the state.
            if (isVanished(player)) giveVanishTool(player);
            else removeVanishTool(player);
            plugin.getConfigManager().send(player, "staff-mode.disabled");
        }
    }

    /** Recognised like StaffTools' tools: by material and coloured display name. */
    public boolean isVanishTool(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        // Both checks use the current config, so after vanish-tool.material or vanish-tool.name
        // changes, older tools are no longer recognised.
        return item.getType() == toolMaterial() && item.getItemMeta().getDisplayName().equals(toolName());
    }

    public boolean isAdministrativeTool(ItemStack item) {
        return isVanishTool(item) || plugin.getStaffTools().isStaffTool(item);
    }

    private void giveVanishTool(Player player) {
        PlayerInventory inventory = player.getInventory();
        // Keeps the tool to one: returns as soon as any slot already holds one.
        for (ItemStack item : inventory.getContents()) {
            if (isVanishTool(item)) return;
        }
        ItemStack tool = new ItemStack(toolMaterial());
        ItemMeta meta = tool.getItemMeta();
        meta.setDisplayName(toolName());
        tool.setItemMeta(meta);
        // An item already in the configured slot is kept; the tool goes to a free slot instead.
        int slot = plugin.getConfigManager().getConfig().getInt("vanish-tool.slot", 8);
        if (inventory.getItem(slot) == null) inventory.setItem(slot, tool);
        else inventory.addItem(tool);
    }

    private void removeVanishTool(Player player) {
        ItemStack[] contents = player.getInventory().getContents();
        for (int i = 0; i < contents.length; i++) {
            // Clears every matching slot, so duplicates are removed too.
            if (isVanishTool(contents[i])) player.getInventory().setItem(i, null);
        }
    }

    private Material toolMaterial() {
        // matchMaterial also accepts lower-case names such as "lime_dye". An unknown name falls
        // back to LIME_DYE.
        Material material = Material.matchMaterial(plugin.getConfigManager().getConfig().getString("vanish-tool.material", "LIME_DYE"));
        return material == null ? Material.LIME_DYE : material;
    }

    private String toolName() {
        // Translates & colour codes as messages do, so the default "&aVanished" becomes a green
        // "Vanished".
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfigManager().getConfig().getString("vanish-tool.name", "&aVanished"));
    }
}
