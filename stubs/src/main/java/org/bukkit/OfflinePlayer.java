// Paper API stand-in.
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
