// Paper API stand-in.
package org.bukkit.event.player;
import java.util.*;
import org.bukkit.entity.*;
public class PlayerCommandSendEvent extends PlayerEvent {
    private Collection<String> commands;
    public PlayerCommandSendEvent(Player player, Collection<String> commands) { super(player); this.commands = commands; }
    public Collection<String> getCommands() { return commands; }
}
