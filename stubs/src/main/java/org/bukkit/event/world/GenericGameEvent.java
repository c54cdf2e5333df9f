// Paper API stand-in.
package org.bukkit.event.world;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class GenericGameEvent extends Event implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private final Entity entity;
    /**
     * event, location and radius are dropped, unlike Paper's getters.
     */
    public GenericGameEvent(GameEvent event, Location location, Entity entity, int radius, boolean isAsync) { super(isAsync); this.entity = entity; }
    public Entity getEntity() { return entity; }
}
