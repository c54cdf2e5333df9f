// Stand-in for Paper's API.
package org.bukkit;
import java.util.*;
import org.bukkit.entity.*;
public interface OfflinePlayer {
    boolean isOnline();
    boolean isOp();
    String getName();
    UUID getUniqueId();
    Player getPlayer();
}
