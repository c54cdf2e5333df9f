// Paper server stand-in: plug-ins, players, commands, and what tests and the host do.
package standin;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import me.clip.placeholderapi.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
public class ServerImpl implements Server {
    public final ConsoleImpl console = new ConsoleImpl();
    private final File root;
    private final WorldImpl world = new WorldImpl("world");
    private final List<PlayerImpl> players = new CopyOnWriteArrayList<>();
    // As a server keeps player data: the inventory a player quits with is theirs when they join again.
    private final Map<UUID, ItemStack[]> inventories = new HashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final SchedulerImpl scheduler = new SchedulerImpl();
    private final PluginManagerImpl pluginManager = new PluginManagerImpl();
    private final MessengerImpl messenger = new MessengerImpl();
    public ServerImpl(File root) {
        this.root = root;
        Bukkit.setServer(this);
        enable(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "2.11.6", ""), null);
    }
    public Plugin loadPlugin(ClassLoader loader) {
        JavaPlugin plugin;
        PluginDescriptionFile d;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            d = new PluginDescriptionFile(in);
            plugin = (JavaPlugin) Class.forName(d.getMain(), true, loader).getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot load plug-in: " + e, e);
        }
        enable(plugin, d, loader);
        return plugin;
    }
    // Name, aliases and their "<plugin>:" forms; the first plug-in keeps a plain label.
    private void enable(JavaPlugin plugin, PluginDescriptionFile d, ClassLoader loader) {
        plugin.init(d, new File(root, "plugins/" + d.getName()), loader);
        d.getCommands().forEach((name, values) -> {
            PluginCommand c = new PluginCommand(name, plugin);
            List<Object> labels = new ArrayList<>(List.of(name));
            if (values.get("aliases") instanceof List<?> l) labels.addAll(l);
            for (Object l : labels) {
                commands.putIfAbsent(l.toString().toLowerCase(), c);
                commands.put((plugin.getName() + ":" + l).toLowerCase(), c);
            }
        });
        pluginManager.plugins.add(plugin);
        plugin.setEnabled(true);
    }
    public PlayerImpl join(String name, boolean op) {
        // Only PlayerCommandSendEvent and PlayerJoinEvent are fired here; Paper first fires login
        // events that can refuse the player.
        PlayerImpl p = new PlayerImpl(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), new Location(world, 0.5, 64, 0.5));
        p.setOp(op);
        Optional.ofNullable(inventories.remove(p.getUniqueId())).ifPresent(p.getInventory()::setContents);
        players.add(p);
        p.commands = call(new PlayerCommandSendEvent(p, new LinkedHashSet<>(commands.keySet()))).getCommands();
        send(players, call(new PlayerJoinEvent(p, "§e" + name + " joined the game")).getJoinMessage());
        return p;
    }
    public void quit(Player p) {
        p.closeInventory();
        PlayerQuitEvent e = call(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
        players.remove(p);
        inventories.put(p.getUniqueId(), p.getInventory().getContents());
        send(players, e.getQuitMessage());
    }
    private void send(Collection<? extends CommandSender> to, String message) {
        if (message == null) return;
        to.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
    }
    public void tick(int n) {
        try {
            for (int i = 0; i < n; i++) scheduler.tick();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
    public void chat(Player p, String text) {
        // Fired on the calling thread with the async flag set, where Paper fires it off the main
        // thread.
        AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<>(players)));
        if (!e.isCancelled()) send(e.getRecipients(), String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
    }
    public boolean typeCommand(Player p, String line) {
        PlayerCommandPreprocessEvent e = call(new PlayerCommandPreprocessEvent(p, line.startsWith("/") ? line : "/" + line));
        return !e.isCancelled() && dispatchCommand(p, e.getMessage().substring(1));
    }
    // Removing a player from the sample hides them.
    public ServerListPingEvent ping() {
        List<Player> sample = new ArrayList<>(players);
        return call(new ServerListPingEvent("localhost", null, "A Minecraft Server", players.size(), 20) {
            public Iterator<Player> iterator() { return sample.iterator(); }
        });
    }
    public List<String> tabComplete(Player p, String line) {
        String buffer = line.startsWith("/") ? line : "/" + line;
        String[] w = buffer.substring(1).split(" ", -1);
        PluginCommand c = getPluginCommand(w[0]);
        List<String> r = new ArrayList<>();
        if (c != null && w.length > 1) r.addAll(c.tabComplete(p, w[0], Arrays.copyOfRange(w, 1, w.length)));
        TabCompleteEvent e = call(new TabCompleteEvent(p, buffer, r));
        return e.isCancelled() ? List.of() : e.getCompletions();
    }
    public void stop() {
        for (int i = pluginManager.plugins.size(); i-- > 0; ) ((JavaPlugin) pluginManager.plugins.get(i)).setEnabled(false);
        players.clear();
        Bukkit.setServer(null);
    }
    static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] w = line.split(" ");
        PluginCommand c = getPluginCommand(w[0]);
        if (c == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
        return c != null;
    }
    // The shortest name that starts with it.
    public Player getPlayer(String name) {
        return players.stream().filter(p -> p.getName().regionMatches(true, 0, name, 0, name.length())).min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }
    public Player getPlayerExact(String name) { return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
    public Player getPlayer(UUID id) { return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
    public Collection<? extends Player> getOnlinePlayers() { return players; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public WorldImpl world() { return world; }
    public String getName() { return "Paper"; }
    public String getVersion() { return "standin (MC: 1.21)"; }
    public String getBukkitVersion() { return "1.21-R0.1-SNAPSHOT"; }
    public boolean getOnlineMode() { return false; }
    public PluginManagerImpl getPluginManager() { return pluginManager; }
    public SchedulerImpl getScheduler() { return scheduler; }
    public MessengerImpl getMessenger() { return messenger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * Every material but air gets the same plain meta here; Paper gives a meta type that fits the
     * material, such as SkullMeta for heads.
     */
    public ItemFactory getItemFactory() { return m -> m == Material.AIR ? null : new ItemMetaImpl(); }
    /**
     * Any size is taken; Paper throws unless it is a multiple of 9 from 9 to 54.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new InventoryImpl(owner, InventoryType.CHEST, size, title); }
}
