package me.ug88.vanishX.managers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ug88.vanishX.VanishX;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StaffDataManager {

    private record Saved(ItemStack[] contents, ItemStack[] armor, ItemStack offHand, GameMode gameMode) {}

    private final Map<UUID, Saved> saved = new HashMap<>();

    public StaffDataManager(VanishX plugin) {
    }

    /**
     * Keeps the first save: a second call while data is held (staff mode entered again) would
     * only record the tools.
     */
    public void save(Player player) {
        if (saved.containsKey(player.getUniqueId())) return;
        PlayerInventory inv = player.getInventory();
        ItemStack offHand = inv.getItemInOffHand();
        saved.put(player.getUniqueId(), new Saved(copy(inv.getContents()), copy(inv.getArmorContents()),
                offHand == null ? null : offHand.clone(), player.getGameMode()));
    }

    /** Gives back exactly what was saved and forgets it; false when nothing was saved. */
    public boolean restore(Player player) {
        Saved data = saved.remove(player.getUniqueId());
        if (data == null) return false;
        PlayerInventory inv = player.getInventory();
        inv.setContents(data.contents());
        inv.setArmorContents(data.armor());
        inv.setItemInOffHand(data.offHand());
        player.setGameMode(data.gameMode());
        return true;
    }

    // Copies, so that later changes to the live stacks cannot reach what was saved.
    private static ItemStack[] copy(ItemStack[] items) {
        return Arrays.stream(items).map(item -> item == null ? null : item.clone()).toArray(ItemStack[]::new);
    }
}
