// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
public class FoodLevelChangeEvent extends CancellableEntityEvent {
    /**
     * level is dropped, unlike Paper's getFoodLevel.
     */
    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super(what);
    }
}
