// Stand-in server console: `standin.Host <plugin jar>` plays stdin actions, one a line.
package standin;
import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.server.*;
public class Host {
    static ServerImpl server;
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        server = new ServerImpl(new File("."));
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] w = (in.nextLine().trim() + " ").split(" ", 2);
            String rest = w[1].trim();
            try {
                // Every action but `tick N` is followed by one tick.
                switch (w[0]) {
                    case "" -> { continue; }
                    case "stop" -> { server.stop(); return; }
                    case "tick" -> { server.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest)); continue; }
                    case "join" -> server.join(rest.split(" ")[0], rest.endsWith(" op"));
                    case "quit" -> server.quit(player(rest));
                    case "see" -> {
                        Player p = player(rest);
                        System.out.println(p.getName() + " sees: " + String.join(", ", server.getOnlinePlayers().stream().filter(o -> o != p && p.canSee(o)).map(Player::getName).toList()));
                    }
                    case "ping" -> {
                        ServerListPingEvent e = server.ping();
                        List<String> sample = new ArrayList<>();
                        e.forEach(p -> sample.add(p.getName()));
                        System.out.println("ping: " + e.getNumPlayers() + " online, sample: " + String.join(", ", sample));
                    }
                    default -> {
                        if (rest.startsWith("/")) server.typeCommand(player(w[0]), rest);
                        else server.chat(player(w[0]), rest);
                    }
                }
                server.tick(1);
            } catch (RuntimeException e) {
                if (e instanceof NoSuchElementException) System.out.println(e.getMessage());
                else e.printStackTrace(System.out);
            }
        }
        server.stop();
    }
    private static Player player(String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) throw new NoSuchElementException("No player online named " + name);
        return p;
    }
}
