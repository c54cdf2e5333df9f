// Stand-in for Paper's API.
package org.bukkit.command;
public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String name);
    boolean isOp();
}
