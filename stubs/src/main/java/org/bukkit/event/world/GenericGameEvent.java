// Stand-in for Paper's API: what sculk sensors hear.
package org.bukkit.event.world;

import org.bukkit.*;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class GenericGameEvent extends Event implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final Entity entity;

    public GenericGameEvent(GameEvent event, Location location, Entity entity, int radius, boolean isAsync) {
        super(isAsync);
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
