// Stand-in for Paper's API.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class EntityTargetEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private Entity target;
    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) {
        super(entity);
        this.target = target;
    }
    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }
    public enum TargetReason { CLOSEST_PLAYER, CUSTOM }
}
