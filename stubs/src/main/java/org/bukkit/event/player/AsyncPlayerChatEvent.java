// Paper API stand-in.
package org.bukkit.event.player;
import java.util.*;
import org.bukkit.entity.*;
public class AsyncPlayerChatEvent extends CancellablePlayerEvent {
    private String message;
    private Set<Player> recipients;
    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> recipients) {
        super(who, async);
        this.message = message;
        this.recipients = recipients;
    }
    public String getMessage() { return message; }
    /**
     * Fixed to Paper's default format, which Paper lets setFormat change.
     */
    public String getFormat() { return "<%1$s> %2$s"; }
    public Set<Player> getRecipients() { return recipients; }
}
