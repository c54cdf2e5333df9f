// Stand-in for Paper's API.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super(what);
    }
}
