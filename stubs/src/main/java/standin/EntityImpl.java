// Paper server stand-in: an entity.
package standin;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
public class EntityImpl implements Entity {
    private static int nextId = 1;
    public final List<String> messages = new ArrayList<>();
    private final Set<String> granted = new HashSet<>();
    private final int id = nextId++;
    private final String name;
    private final EntityType type;
    private final UUID uuid;
    private Location loc;
    private double health = 20;
    private boolean op;
    EntityImpl(String name, EntityType type, UUID uuid, Location loc) {
        this.name = name;
        this.type = type;
        this.uuid = uuid;
        this.loc = loc.clone();
    }
    public String getName() { return name; }
    public EntityType getType() { return type; }
    public UUID getUniqueId() { return uuid; }
    public int getEntityId() { return id; }
    public Location getLocation() { return loc.clone(); }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    public World getWorld() { return loc.getWorld(); }
    /**
     * Moves at once and always returns true, with no teleport event, unlike Paper, where a
     * player's teleport fires PlayerTeleportEvent and can fail.
     */
    public boolean teleport(Location to) {
        loc = to.clone();
        return true;
    }
    public double getHealth() { return health; }
    /**
     * No range check here; Paper throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public void remove() { ((WorldImpl) getWorld()).entities.remove(this); }
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String permission) { return op || granted.contains(permission); }
    public void grant(String permission) { granted.add(permission); }
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> {
            Location l = e.getLocation();
            return e != this && Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z;
        }).toList();
    }
}
