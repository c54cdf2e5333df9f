// Paper API stand-in.
package org.bukkit.command;
import java.util.*;
public abstract class Command {
    private final String name;
    protected Command(String name) { this.name = name; }
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
    // Paper offers player names; the stand-in none.
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) { return new ArrayList<>(); }
    public String getName() { return name; }
}
