// Paper console stand-in: prints what it receives; has every permission.
package standin;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
public class ConsoleImpl implements ConsoleCommandSender {
    /**
     * Holds each message sent, unlike the Paper console.
     */
    public final List<String> messages = new ArrayList<>();
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[console] " + ChatColor.stripColor(message));
    }
    public String getName() { return "CONSOLE"; }
    public boolean isOp() { return true; }
    public boolean hasPermission(String name) { return true; }
}
