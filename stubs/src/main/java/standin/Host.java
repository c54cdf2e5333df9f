// Stand-in server console: `standin.Host <plugin jar>` runs a server in the current directory and plays stdin actions, one a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;

public class Host {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        ServerImpl server = new ServerImpl(new File("."));
        server.loadPlugin(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split(" ", 2);
            String rest = w.length > 1 ? w[1].trim() : "";
            try {
                // `tick N` runs N ticks; every other action is followed by one, so tasks due a tick later have run.
                switch (w[0]) {
                    case "" -> { continue; }
                    case "tick" -> { server.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest)); continue; }
                    case "join" -> server.join(rest.split(" ")[0], rest.endsWith(" op"));
                    case "quit" -> server.quit(player(server, rest));
                    case "see" -> {
                        Player p = player(server, rest);
                        System.out.println(p.getName() + " sees: " + server.getOnlinePlayers().stream().filter(o -> o != p && p.canSee(o)).map(Player::getName).collect(Collectors.joining(", ")));
                    }
                    case "ping" -> {
                        ServerListPingEvent e = server.ping();
                        List<String> sample = new ArrayList<>();
                        e.forEach(p -> sample.add(p.getName()));
                        System.out.println("ping: " + e.getNumPlayers() + " online, sample: " + String.join(", ", sample));
                    }
                    default -> {
                        if (rest.startsWith("/")) server.typeCommand(player(server, w[0]), rest); else server.chat(player(server, w[0]), rest);
                    }
                }
                server.tick(1);
            } catch (NoSuchElementException e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    private static Player player(ServerImpl server, String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) throw new NoSuchElementException("No player online named " + name);
        return p;
    }
}
