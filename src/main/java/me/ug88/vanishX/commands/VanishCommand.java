/*
 * Handles the vanish command and its tab completion for players and the console. A player without
 * the vanish permissions gets the server's unknown-command reply and no suggestions. The reload
 * subcommand works from the console or for holders of vanish.admin. Every other subcommand needs a
 * player: with no argument it toggles vanish through VanishCore, and check reports on another
 * player only if the sender may see them. Replies are message keys that ConfigManager looks up and
 * fills in.
 */
package me.ug88.vanishX.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor, TabCompleter {

    /**
     * Suggestions follow this order, and reload is left out for senders without vanish.admin.
     */
    private static final List<String> SUBCOMMANDS = List.of("check", "staff", "settings", "reload");

    private final VanishX plugin;
    private final VanishCore core;

    public VanishCommand(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // performCommand and the console skip PlayerListener's preprocess check, so it is
        // repeated here with the same reply.
        if (sender instanceof Player p && !isAllowed(p)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return true;
        }
        // Locale.ROOT lower-casing lets "CHECK" match "check" in any server locale. No argument
        // gives the empty string, which the switch treats as the plain toggle.
        String sub = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        // Handled before the player-only check so the console can reload; the permission test
        // applies only to Player senders.
        if (sub.equals("reload")) {
            if (sender instanceof Player p && !p.hasPermission("vanish.admin")) {
                send(sender, "command.no-permission");
                return true;
            }
            plugin.getConfigManager().loadAll();
            send(sender, "command.reloaded");
            return true;
        }
        if (!(sender instanceof Player player)) {
            send(sender, "command.players-only");
            return true;
        }
        switch (sub) {
            // Flips the current state. setVanished sends a message and calls listeners only when
            // the state really changes.
            case "" -> core.setVanished(player, !core.isVanished(player));
            case "check" -> check(player, args);
            // Entering staff mode also vanishes the player, but leaving it keeps them vanished.
            case "staff" -> core.setStaffMode(player, !core.isStaffMode(player));
            case "settings" -> plugin.getVanishGUI().openGUI(player);
            // Any other first argument, such as "/vanish foo", gets the usage message.
            default -> send(player, "command.usage");
        }
        return true;
    }

    /** A target the sender may not see is reported as not found, as /seen is. */
    private void check(Player player, String[] args) {
        if (args.length < 2) {
            send(player, "check.usage");
            return;
        }
        // Needs the full name; a prefix of a name finds nobody.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null || !core.canSee(player, target)) {
            send(player, "errors.player-not-found");
            return;
        }
        Location loc = target.getLocation();
        send(player, "check.header", "%player%", target.getName());
        send(player, "check.vanished", "%value%", yesNo(core.isVanished(target)));
        send(player, "check.staff-mode", "%value%", yesNo(core.isStaffMode(target)));
        send(player, "check.gamemode", "%value%", target.getGameMode().name());
        // One decimal with a dot in every locale, for example 17.5.
        send(player, "check.health", "%value%", String.format(Locale.ROOT, "%.1f", target.getHealth()));
        // Block coordinates after the world name, for example "world 120, 64, -35".
        send(player, "check.location", "%value%", loc.getWorld().getName() + " " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ());
    }

    // The lists are mutable: TabCompleteEvent listeners (AntiDetectionFeature) remove entries.
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // A denied player gets no completions, as if the command did not exist.
        if (sender instanceof Player p && !isAllowed(p)) return options;
        if (args.length == 1) {
            for (String sub : SUBCOMMANDS) {
                if (!sub.equals("reload") || sender.hasPermission("vanish.admin")) options.add(sub);
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("check")) {
            for (Player online : Bukkit.getOnlinePlayers()) {
                // The console sees every online name. A player sees only those canSee allows, so
                // vanished names stay hidden from players without bypass.
                if (!(sender instanceof Player p) || core.canSee(p, online)) options.add(online.getName());
            }
        }
        if (options.isEmpty()) return options;
        // Keeps options that start with the last typed argument, ignoring case: "ST" keeps
        // "staff".
        String typed = args[args.length - 1].toLowerCase(Locale.ROOT);
        options.removeIf(option -> !option.toLowerCase(Locale.ROOT).startsWith(typed));
        return options;
    }

    private boolean isAllowed(Player player) {
        // Any one of the two permissions, or operator status, is enough.
        return player.hasPermission("vanishx.command.vanish") || player.hasPermission("vanish.use") || player.isOp();
    }

    private String yesNo(boolean value) {
        // Uses raw § colour codes, green for Yes and red for No, because the value goes straight
        // into the message.
        return value ? "§aYes" : "§cNo";
    }

    private void send(CommandSender to, String key, String... replace) {
        plugin.getConfigManager().send(to, key, replace);
    }
}
