// Paper API stand-in.
package org.bukkit;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
import org.bukkit.scheduler.*;
public interface Server {
    String getName();
    String getVersion();
    String getBukkitVersion();
    boolean getOnlineMode();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Player getPlayer(UUID id);
    Player getPlayerExact(String name);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Messenger getMessenger();
    ConsoleCommandSender getConsoleSender();
    PluginCommand getPluginCommand(String name);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    ItemFactory getItemFactory();
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
