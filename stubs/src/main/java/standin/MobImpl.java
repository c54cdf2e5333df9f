// Stand-in for Paper's server: a mob with a target.
package standin;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.*;

public class MobImpl extends EntityImpl implements Mob {
    private LivingEntity target;

    MobImpl(EntityType type, Location loc) { super(type, UUID.randomUUID(), loc); }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
}
