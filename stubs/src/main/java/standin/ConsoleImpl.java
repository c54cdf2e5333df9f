// Stand-in for Paper's console sender: prints what it receives and has every permission.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleImpl implements ConsoleCommandSender {

    public final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[console] " + ChatColor.stripColor(message));
    }

    public String getName() { return "CONSOLE"; }
    public boolean isOp() { return true; }
    public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    public boolean hasPermission(String name) { return true; }
}
