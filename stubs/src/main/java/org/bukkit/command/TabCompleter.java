// Paper API stand-in.
package org.bukkit.command;
import java.util.*;
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
