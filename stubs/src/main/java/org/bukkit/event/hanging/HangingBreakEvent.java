// Paper API stand-in.
package org.bukkit.event.hanging;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class HangingBreakEvent extends Event implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    /**
     * hanging and cause are dropped, unlike Paper's getEntity and getCause.
     */
    public HangingBreakEvent(Hanging hanging, RemoveCause cause) {}
    public enum RemoveCause { ENTITY, DEFAULT }
}
