// Paper API stand-in.
package org.bukkit.command;
import java.util.*;
import org.bukkit.plugin.*;
public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;
    // Protected in Paper.
    public PluginCommand(String name, Plugin owner) { super(name); owningPlugin = owner; }
    /**
     * A disabled plugin gives false, where Bukkit throws CommandException; no permission test is
     * made.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return owningPlugin.isEnabled() && executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter c = completer != null ? completer : executor instanceof TabCompleter t ? t : null;
        List<String> r = c == null ? null : c.onTabComplete(sender, this, alias, args);
        return r == null ? super.tabComplete(sender, alias, args) : r;
    }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public Plugin getPlugin() { return owningPlugin; }
}
