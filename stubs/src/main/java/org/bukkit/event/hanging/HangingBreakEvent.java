// Stand-in for Paper's API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.*;

public class HangingBreakEvent extends Event implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public HangingBreakEvent(Hanging hanging, RemoveCause cause) {}

    public enum RemoveCause { ENTITY, DEFAULT }
}
