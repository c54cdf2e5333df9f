// Stand-in for Paper's API.
package org.bukkit.event.player;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private String message;
    private Set<Player> recipients;
    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> recipients) {
        super(who, async);
        this.message = message;
        this.recipients = recipients;
    }
    public String getMessage() { return message; }
    public String getFormat() { return "<%1$s> %2$s"; }
    public Set<Player> getRecipients() { return recipients; }
}
