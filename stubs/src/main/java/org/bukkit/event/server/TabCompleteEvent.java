// Paper API stand-in.
package org.bukkit.event.server;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
public class TabCompleteEvent extends Event implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private final CommandSender sender;
    private final List<String> completions;
    /**
     * buffer is dropped, unlike Paper's getBuffer.
     */
    public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions) { this.sender = sender; this.completions = completions; }
    public CommandSender getSender() { return sender; }
    public List<String> getCompletions() { return completions; }
}
