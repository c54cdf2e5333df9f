/*
 * Enforces per-player restrictions for vanished players by listening to Bukkit events, reading
 * each player's vanish state and SettingsManager.PlayerSettings from VanishCore on every event.
 * Most handlers share one pattern: return unless the player is vanished, then cancel or neutralise
 * the event when advancedMode is on and the matching permission flag is off, which this code
 * treats as ghost mode when the flag is canInteract. Administrative tools are locked against
 * dropping, moving and use for any vanished player, and inventory views of other players are
 * treated as read-only when silentChest is set. A static map shared by the move, quit and restore
 * methods records cobwebs removed at a ghost player's feet and eyes, so they can be put back once
 * no such player occupies that block. Command handlers also hide the vanish command from players
 * without permission.
 */
package me.ug88.vanishX.listeners;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;
import me.ug88.vanishX.features.SilentContainerFeature;
import me.ug88.vanishX.holders.VanishInspectEnderChestHolder;
import me.ug88.vanishX.holders.VanishInspectInventoryHolder;
import me.ug88.vanishX.managers.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Handlers hold no copy of settings and query core on each event, so a settings change applies
 * from the next event onward.
 */
public class PlayerListener implements Listener {

    private final VanishX plugin;
    private final VanishCore core;

    public PlayerListener(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    /**
     * LOWEST priority runs first, so listeners at later priorities see the join message already
     * cleared and can still change it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        SettingsManager.PlayerSettings settings = core.getSettings(uuid);
        
        // Only vanished players are passed to handleJoin, and silentJoin has no effect for players
        // who are not vanished.
        if (core.isVanished(uuid)) {
            if (settings.silentJoin) {
                event.setJoinMessage(null);
            }
            core.handleJoin(player);
        }

        // The task runs one tick after the join, and the vanish state is checked again inside it
        // because it may have changed in that tick.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (player.isOp() || player.hasPermission("vanishx.admin")) {
                String latest = plugin.getLatestVersion();
                // The notice needs a non-null latest value that differs from the special string it
                // is compared to and from the running version; this is plain string inequality, so
                // an older fetched value would also trigger it.
                if (latest != null && !latest.equals("PRO-STABLE") && !latest.equals(plugin.getDescription().getVersion())) {
                    player.sendMessage("");
                    player.sendMessage("§8[§3Vanish-X§8] §7A newer version is available: §b" + latest);
                    player.sendMessage("§8[§3Vanish-X§8] §7Download: §bhttps://modrinth.com/plugin/vanish-x");
                    player.sendMessage("");
                }
            }
            
            // Synchronize visibility after join
            if (core.isVanished(uuid)) {
                core.refreshVisibility(player);
            }
            
        }, 1L);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        SettingsManager.PlayerSettings settings = core.getSettings(uuid);
        
        // The quit message is cleared only for vanished players with silentLeave, but handleQuit
        // below runs for every player.
        if (core.isVanished(uuid)) {
            if (settings.silentLeave) {
                event.setQuitMessage(null);
            }
        }
        
        core.handleQuit(player);
        // Deferred one tick so the scan in restoreFarBlocks runs after the quit is processed; the
        // leaving player's feet and eye blocks then stop counting as occupied once that player is
        // no longer listed online, and any cobwebs there are restored.
        Bukkit.getScheduler().runTaskLater(plugin, this::restoreFarBlocks, 1L);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDamage(EntityDamageEvent event) {
        // Covers every damage cause, including entity attacks, which onDamageByEntity also checks.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!core.isVanished(player)) return;

        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
        // Without advancedMode a vanished player takes damage normally.
        if (settings.advancedMode && !settings.canBeDamaged) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDamageByEntity(EntityDamageByEntityEvent event) {
        // The damager and victim checks are independent, and either one alone can cancel the hit;
        // for example, a vanished damager with canDamageEntities off hitting a mob is cancelled
        // even though the mob is not a player.
        if (event.getDamager() instanceof Player damager) {
            if (core.isVanished(damager)) {
                SettingsManager.PlayerSettings settings = core.getSettings(damager.getUniqueId());
                if (settings.advancedMode && !settings.canDamageEntities) {
                    event.setCancelled(true);
                }
            }
        }

        if (event.getEntity() instanceof Player victim) {
            if (core.isVanished(victim)) {
                SettingsManager.PlayerSettings settings = core.getSettings(victim.getUniqueId());
                if (settings.advancedMode && !settings.canBeDamaged) {
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * ignoreCancelled is false, so this runs even for events that are already cancelled, but it
     * only ever cancels and never restores the event.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onHangingBreak(HangingBreakByEntityEvent event) {
        if (event.getRemover() instanceof Player player) {
            if (core.isVanished(player)) {
                SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
                // Hanging break is an interaction
                if (settings.advancedMode && !settings.canInteract) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPickup(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (core.isVanished(player)) {
                SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
                if (settings.advancedMode && !settings.canPickupItems) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onExpChange(PlayerExpChangeEvent event) {
        Player player = event.getPlayer();
        if (core.isVanished(player)) {
            SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
            // Experience pickup is governed by the canPickupItems flag, the same one used for
            // items.
            if (settings.advancedMode && !settings.canPickupItems) {
                // To cancel PlayerExpChangeEvent, we set the amount to 0
                event.setAmount(0);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;

        // Administrative tools are blocked from dropping regardless of advancedMode, and the
        // inventory update is sent on the next tick so the client, which may already show the item
        // gone, is resynchronised.
        if (core.isAdministrativeTool(event.getItemDrop().getItemStack())) {
            event.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, player::updateInventory);
            return;
        }

        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
        if (settings.advancedMode && !settings.canDropItems) {
            event.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, player::updateInventory);
        }
    }

    /**
     * Mob targeting is cancelled for every vanished player, with no settings check.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onMobTarget(EntityTargetLivingEntityEvent event) {
        if (event.getTarget() instanceof Player player) {
            if (core.isVanished(player)) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onToolMove(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!core.isVanished(player)) return;

        ItemStack current = event.getCurrentItem();
        ItemStack cursor = event.getCursor();
        ItemStack hotbar = null;
        
        // A number-key click swaps the clicked slot with a hotbar slot, so the item in that hotbar
        // slot is checked as well as the clicked and cursor items.
        if (event.getClick() == ClickType.NUMBER_KEY) {
            hotbar = player.getInventory().getItem(event.getHotbarButton());
        }

        // Cancelling when any one of the three items is a tool stops the tool from leaving its
        // slot by any of these click routes.
        if (core.isAdministrativeTool(current) || core.isAdministrativeTool(cursor) || core.isAdministrativeTool(hotbar)) {
            event.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, player::updateInventory);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onToolDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!core.isVanished(player)) return;

        if (core.isAdministrativeTool(event.getOldCursor()) || core.isAdministrativeTool(event.getCursor())) {
            event.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, player::updateInventory);
        }
    }

    /**
     * Per-player time in milliseconds of the last view-only message, used to send that message at
     * most about once per second.
     */
    private final Map<UUID, Long> lastMessageTime = new ConcurrentHashMap<>();

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGhostInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!core.isVanished(player)) return;

        Inventory top = event.getView().getTopInventory();
        InventoryHolder holder = top.getHolder();
        InventoryType type = top.getType();
        
        // The checks run in order and the first match decides: another player as holder, an ender
        // chest that is not the clicker's own, a plugin inspect holder, or a title containing the
        // possessive phrases. Opening one's own ender chest matches the second branch but is not
        // an inspection.
        boolean isInspection = false;
        if (holder instanceof Player && !holder.equals(player)) {
            isInspection = true;
        } else if (type == InventoryType.ENDER_CHEST) {
            if (!player.getEnderChest().equals(top)) isInspection = true;
        } else if (holder instanceof VanishInspectInventoryHolder || 
                   holder instanceof VanishInspectEnderChestHolder) {
            isInspection = true;
        } else {
            String title = event.getView().getTitle().toLowerCase();
            if (title.contains("'s inventory") || title.contains("'s ender chest")) isInspection = true;
        }

        boolean shouldCancel = false;
        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());

        // Inspection views are cancelled only with silentChest, and other views only in ghost
        // mode.
        if (isInspection && settings.silentChest) {
            shouldCancel = true;
        } else if (!isInspection && settings.advancedMode && !settings.canInteract) {
            // A click in the player's own inventory, or one with no clicked inventory, is allowed
            // unless it is a shift-move into the top inventory; any click inside the top inventory
            // is cancelled.
            if (event.getClickedInventory() == null || !event.getClickedInventory().equals(top)) {
                if (event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) shouldCancel = true;
            } else {
                shouldCancel = true;
            }
        }

        if (shouldCancel) {
            event.setCancelled(true);
            // The one-tick delay lets the client resync after the server has rejected the click.
            Bukkit.getScheduler().runTaskLater(plugin, player::updateInventory, 1L);
            
            if (isInspection) {
                long now = System.currentTimeMillis();
                // The first click always sends because a missing entry defaults to 0; with clicks
                // at 5000, 5400 and 6100 ms, only the first and third send, since 6100 minus 5000
                // is 1100.
                if (now - lastMessageTime.getOrDefault(player.getUniqueId(), 0L) > 1000L) {
                    String msg = plugin.getConfigManager().getMessage("vanish.view-only-info");
                    // A null, empty or "none" message is not sent, but the timestamp is still
                    // updated.
                    if (msg != null && !msg.isEmpty() && !msg.equals("none")) player.sendMessage(msg);
                    lastMessageTime.put(player.getUniqueId(), now);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGhostInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!core.isVanished(player)) return;

        Inventory top = event.getView().getTopInventory();
        InventoryHolder holder = top.getHolder();
        InventoryType type = top.getType();
        
        // This classification repeats the click handler and has to change with it so that clicks
        // and drags are judged alike.
        boolean isInspection = false;
        if (holder instanceof Player && !holder.equals(player)) {
            isInspection = true;
        } else if (type == InventoryType.ENDER_CHEST) {
            if (!player.getEnderChest().equals(top)) isInspection = true;
        } else if (holder instanceof VanishInspectInventoryHolder || 
                   holder instanceof VanishInspectEnderChestHolder) {
            isInspection = true;
        } else {
            String title = event.getView().getTitle().toLowerCase();
            if (title.contains("'s inventory") || title.contains("'s ender chest")) isInspection = true;
        }

        boolean shouldCancel = false;
        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());

        if (isInspection && settings.silentChest) {
            shouldCancel = true;
        } else if (!isInspection && settings.advancedMode && !settings.canInteract) {
            // Raw slots below the top inventory size belong to the top view; with a 27-slot chest,
            // slots 0 to 26 are the chest and 27 and above are the player's own inventory, and a
            // drag touching any chest slot cancels the whole drag.
            for (int rawSlot : event.getRawSlots()) {
                if (rawSlot < top.getSize()) {
                    shouldCancel = true;
                    break;
                }
            }
        }

        if (shouldCancel) {
            event.setCancelled(true);
            Bukkit.getScheduler().runTaskLater(plugin, player::updateInventory, 1L);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onFoodChange(FoodLevelChangeEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (core.isVanished(player)) {
                SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
                // Hunger loss is blocked only when advancedMode is on and hungerLoss is off.
                if (settings.advancedMode && !settings.hungerLoss) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;

        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
        // Physical actions such as stepping on a plate are blocked by noPressurePlate even without
        // advancedMode, and returning here keeps them out of the tool and container checks below.
        if (event.getAction() == Action.PHYSICAL) {
            if (settings.noPressurePlate || (settings.advancedMode && !settings.canInteract)) {
                event.setCancelled(true);
            }
            return;
        }

        ItemStack heldItem = player.getInventory().getItemInMainHand();
        // Holding an administrative tool denies both the block use and the item use for any click,
        // whatever the settings.
        if (core.isAdministrativeTool(heldItem) && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR)) {
            event.setCancelled(true);
            event.setUseInteractedBlock(Event.Result.DENY);
            event.setUseItemInHand(Event.Result.DENY);
            return;
        }

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Block block = event.getClickedBlock();
            
            // The silent-container check runs before the ghost-mode check, so a ghost-mode player
            // with silentChest can still look into containers, opened by the feature instead of
            // the normal path.
            if (block != null && settings.silentChest && SilentContainerFeature.isContainer(block.getType()) && plugin.getSilentContainerFeature().isFeatureEnabled()) {
                event.setCancelled(true);
                plugin.getSilentContainerFeature().openSilently(player, block);
                return;
            }

            if (settings.advancedMode && !settings.canInteract) {
                event.setCancelled(true);
                if (block != null) {
                    // Resending the real block undoes any change the client already showed for the
                    // cancelled click.
                    refreshBlock(player, block);
                }
            }
        } else if (settings.advancedMode && !settings.canInteract) {
            // In ghost mode, left clicks on blocks and right clicks in the air are cancelled,
            // while left clicks in the air are not.
            if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                event.setCancelled(true);
                if (event.getClickedBlock() != null) {
                    refreshBlock(player, event.getClickedBlock());
                }
            } else if (event.getAction() == Action.RIGHT_CLICK_AIR) {
                if (!core.isAdministrativeTool(player.getInventory().getItemInMainHand())) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityInteract(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;

        ItemStack heldItem = player.getInventory().getItemInMainHand();
        // Entity interaction with an administrative tool is cancelled for any vanished player
        // before the settings are read.
        if (core.isAdministrativeTool(heldItem)) {
            event.setCancelled(true);
            return;
        }

        SettingsManager.PlayerSettings s = core.getSettings(player.getUniqueId());
        if (s.advancedMode && !s.canInteract) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityInteractAt(PlayerInteractAtEntityEvent event) {
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;

        ItemStack heldItem = player.getInventory().getItemInMainHand();
        if (core.isAdministrativeTool(heldItem)) {
            event.setCancelled(true);
            return;
        }

        SettingsManager.PlayerSettings s = core.getSettings(player.getUniqueId());
        if (s.advancedMode && !s.canInteract) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onBlockBreak(BlockBreakEvent event) {
        // Besides cancelling, the broken block is resent, and for a double chest both halves are
        // resent as well.
        if (shouldBlockInteraction(event.getPlayer())) {
            event.setCancelled(true);
            refreshBlock(event.getPlayer(), event.getBlock());
            syncDoubleChest(event.getPlayer(), event.getBlock());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onBlockPlace(BlockPlaceEvent event) {
        if (shouldBlockInteraction(event.getPlayer())) {
            event.setCancelled(true);
            refreshBlock(event.getPlayer(), event.getBlock());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onBlockDamage(BlockDamageEvent event) {
        if (shouldBlockInteraction(event.getPlayer())) {
            event.setCancelled(true);
            refreshBlock(event.getPlayer(), event.getBlock());
        }
    }

    /**
     * Bucket fill and empty are cancelled under the same ghost-mode test, without any block
     * resend.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onBucketFill(PlayerBucketFillEvent event) {
        if (shouldBlockInteraction(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        if (shouldBlockInteraction(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onVelocity(PlayerVelocityEvent event) {
        if (!core.isVanished(event.getPlayer())) return;
        SettingsManager.PlayerSettings settings = core.getSettings(event.getPlayer().getUniqueId());
        // Knockback and other velocity changes are blocked when canBePushed is off in
        // advancedMode.
        if (settings.advancedMode && !settings.canBePushed) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        if (core.isVanished(player)) {
            // Vanish and staff mode are reapplied two ticks after respawn, with the current state
            // checked at the time of the respawn event.
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                core.setVanished(player, true);
            }, 2L);
        }
        
        if (core.isStaffMode(player)) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                core.setStaffMode(player, true);
            }, 2L);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBedEnter(PlayerBedEnterEvent event) {
        if (core.isVanished(event.getPlayer())) {
            SettingsManager.PlayerSettings settings = core.getSettings(event.getPlayer().getUniqueId());
            if (settings.advancedMode && !settings.canInteract) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * LOWEST priority runs before other listeners, and the command is only the first
     * space-separated token in lower case, so "/V on" becomes "/v".
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        String cmd = event.getMessage().split(" ")[0].toLowerCase();
        if (cmd.equals("/vanish") || cmd.equals("/v") || cmd.equals("/vx") || 
            cmd.equals("/vanishx:vanish") || cmd.equals("/vanishx:v") || cmd.equals("/vanishx:vx")) {
            Player player = event.getPlayer();
            // Players without either permission and who are not op get the generic unknown-command
            // text instead of a permission message.
            if (!player.hasPermission("vanishx.command.vanish") && !player.hasPermission("vanish.use") && !player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        }
    }

    @EventHandler
    public void onCommandSend(PlayerCommandSendEvent event) {
        Player player = event.getPlayer();
        if (!player.hasPermission("vanishx.command.vanish") && !player.hasPermission("vanish.use") && !player.isOp()) {
            event.getCommands().remove("vanish");
            event.getCommands().remove("v");
            event.getCommands().remove("vx");
            event.getCommands().remove("vanishx:vanish");
            event.getCommands().remove("vanishx:v");
            event.getCommands().remove("vanishx:vx");
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPotionSplash(PotionSplashEvent event) {
        // Each vanished player hit by the splash gets intensity 0, which leaves other entities
        // unaffected.
        event.getAffectedEntities().stream().filter(e -> e instanceof Player p && core.isVanished(p)).forEach(e -> event.setIntensity(e, 0));
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCloudApply(AreaEffectCloudApplyEvent event) {
        try {
            // Vanished players are removed from the affected list, and a NoClassDefFoundError from
            // server builds without these classes is swallowed.
            event.getAffectedEntities().removeIf(e -> e instanceof Player p && core.isVanished(p));
        } catch (NoClassDefFoundError ignored) {}
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPotionEffect(EntityPotionEffectEvent event) {
        try {
            if (!(event.getEntity() instanceof Player player)) return;
            if (!core.isVanished(player)) return;
            
            // Removals, a clear of all effects included, always go through
            if (event.getAction() == EntityPotionEffectEvent.Action.REMOVED
                    || event.getAction() == EntityPotionEffectEvent.Action.CLEARED) return;
            
            // Effects applied by plugins are let through, all others are blocked
            if (event.getCause() != EntityPotionEffectEvent.Cause.PLUGIN) {
                event.setCancelled(true);
            }
        } catch (NoClassDefFoundError ignored) {}
    }

    /**
     * Settings are fetched before the vanish check, so both are read on every call.
     */
    private boolean shouldBlockInteraction(Player p) {
        SettingsManager.PlayerSettings s = core.getSettings(p.getUniqueId());
        return core.isVanished(p) && s.advancedMode && !s.canInteract;
    }

    /**
     * Only chests whose inventory is a double chest are handled, and both halves are resent
     * because the client renders them as one object; any exception is ignored.
     */
    private void syncDoubleChest(Player player, Block block) {
        try {
            BlockState state = block.getState();
            if (state instanceof Chest chest) {
                Inventory inv = chest.getInventory();
                if (inv instanceof DoubleChestInventory dci) {
                    Block left = dci.getLeftSide().getLocation().getBlock();
                    Block right = dci.getRightSide().getLocation().getBlock();
                    
                    refreshBlock(player, left);
                    refreshBlock(player, right);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * The BlockData form is tried first, and on NoSuchMethodError the older material-and-data form
     * is used, with failures there ignored.
     */
    private void refreshBlock(Player player, Block block) {
        try {
            player.sendBlockChange(block.getLocation(), block.getBlockData());
        } catch (NoSuchMethodError e) {
            try {
                player.sendBlockChange(block.getLocation(), block.getType(), block.getData());
            } catch (Exception ignored) {}
        }
    }

    /**
     * Static and keyed by block location, it stores a clone of each removed cobweb's block data so
     * it can be restored later; it is shared by every instance and by restoreAllTempAirBlocks.
     */
    private static final Map<Location, BlockData> tempAirBlocks = new ConcurrentHashMap<>();

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;
        // Only moves into a different block continue, so walking from x 10.2 to 10.8 returns here,
        // while moving from 10.8 to 11.1 does not.
        if (event.getFrom().getBlockX() == event.getTo().getBlockX() &&
            event.getFrom().getBlockY() == event.getTo().getBlockY() &&
            event.getFrom().getBlockZ() == event.getTo().getBlockZ()) return;

        SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
        boolean isGhostMode = (settings.advancedMode && !settings.canInteract);

        // Restoring first puts back cobwebs the player has just left before any new ones are
        // removed.
        restoreFarBlocks();

        if (isGhostMode) {
            // Only the feet and eye blocks are cleared, which is enough for the player to pass
            // through.
            checkAndTemporarilyRemoveWeb(player.getLocation().getBlock());
            checkAndTemporarilyRemoveWeb(player.getEyeLocation().getBlock());
        }
    }

    private void checkAndTemporarilyRemoveWeb(Block block) {
        if (block == null) return;
        String name = block.getType().name();
        // The name is compared as a string so that either material name matches on servers where
        // only one of them exists.
        if (name.equals("COBWEB") || name.equals("WEB")) {
            Location loc = block.getLocation();
            // Only the first removal saves data; without this check a second pass could store air
            // and lose the original cobweb. The third argument, false, sets the block without
            // applying physics.
            if (!tempAirBlocks.containsKey(loc)) {
                tempAirBlocks.put(loc, block.getBlockData().clone());
                block.setType(Material.AIR, false);
            }
        }
    }

    public void restoreFarBlocks() {
        if (tempAirBlocks.isEmpty()) return;
        
        // Occupied positions are the feet and eye blocks of every online vanished player in ghost
        // mode, taken as block locations so they compare equal to the stored keys.
        Set<Location> activeLocations = new HashSet<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (core.isVanished(p)) {
                SettingsManager.PlayerSettings s = core.getSettings(p.getUniqueId());
                if (s.advancedMode && !s.canInteract) {
                    activeLocations.add(p.getLocation().getBlock().getLocation());
                    activeLocations.add(p.getEyeLocation().getBlock().getLocation());
                }
            }
        }

        Iterator<Map.Entry<Location, BlockData>> it = tempAirBlocks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Location, BlockData> entry = it.next();
            Location loc = entry.getKey();
            // Each entry no longer occupied is removed from the map before its cobweb data is
            // written back, again without physics.
            if (!activeLocations.contains(loc)) {
                it.remove();
                loc.getBlock().setBlockData(entry.getValue(), false);
            }
        }
    }

    /**
     * Restores every stored block regardless of who is nearby and then clears the map; because it
     * is static it needs no listener instance.
     */
    public static void restoreAllTempAirBlocks() {
        for (Map.Entry<Location, BlockData> entry : tempAirBlocks.entrySet()) {
            entry.getKey().getBlock().setBlockData(entry.getValue(), false);
        }
        tempAirBlocks.clear();
    }
}
