// Paper API stand-in.
package org.bukkit.event.hanging;
import org.bukkit.entity.*;
public class HangingBreakByEntityEvent extends HangingBreakEvent {
    private Entity remover;
    public HangingBreakByEntityEvent(Hanging hanging, Entity remover, RemoveCause cause) { super(hanging, cause); this.remover = remover; }
    public Entity getRemover() { return remover; }
}
