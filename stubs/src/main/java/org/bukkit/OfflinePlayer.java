// Stand-in for Paper's API.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
    boolean isOnline();
    boolean isOp();
    String getName();
    UUID getUniqueId();
    Player getPlayer();
}
