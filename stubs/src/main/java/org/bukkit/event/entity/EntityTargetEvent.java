// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
public class EntityTargetEvent extends CancellableEntityEvent {
    private Entity target;
    /**
     * reason is dropped, unlike Paper's getReason.
     */
    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) { super(entity); this.target = target; }
    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }
    public enum TargetReason { CLOSEST_PLAYER, CUSTOM }
}
