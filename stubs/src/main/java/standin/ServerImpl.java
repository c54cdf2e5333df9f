// Stand-in for Paper's server: loads plug-ins, holds players and commands, and plays what tests and the host ask for.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerImpl implements Server {
    public final ConsoleImpl console = new ConsoleImpl();
    private final File root;
    private final WorldImpl world = new WorldImpl("world");
    private final List<PlayerImpl> players = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final SchedulerImpl scheduler = new SchedulerImpl();
    private final PluginManagerImpl pluginManager = new PluginManagerImpl();
    private final MessengerImpl messenger = new MessengerImpl();
    private final ItemFactory itemFactory = new ItemFactoryImpl();

    public ServerImpl(File root) {
        this.root = root;
        Bukkit.setServer(this);
        enable(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "2.11.6", PlaceholderAPIPlugin.class.getName()), getClass().getClassLoader());
    }

    public Plugin loadPlugin(File jar) throws IOException {
        return loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
    }

    // As Paper: plugin.yml names the main class; the data folder is plugins/<name>/.
    public Plugin loadPlugin(ClassLoader loader) {
        JavaPlugin plugin;
        PluginDescriptionFile description;
        // A jar's own plugin.yml, not one that its parent loader sees first.
        URL yml = loader instanceof URLClassLoader u ? u.findResource("plugin.yml") : loader.getResource("plugin.yml");
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
            plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot load plug-in: " + e, e);
        }
        enable(plugin, description, loader);
        return plugin;
    }

    // Commands answer to their name, aliases and the "<plugin>:" forms of both; the first plug-in keeps a plain label.
    private void enable(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader) {
        plugin.init(description, new File(root, "plugins/" + description.getName()), loader);
        plugin.onLoad();
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            Object a = values.get("aliases");
            command.setAliases(a instanceof List<?> l ? l.stream().map(String::valueOf).toList() : a == null ? List.of() : List.of(a.toString()));
            List<String> labels = new ArrayList<>(command.getAliases());
            labels.add(0, name);
            for (String label : labels) {
                commands.putIfAbsent(label.toLowerCase(Locale.ROOT), command);
                commands.put(plugin.getName().toLowerCase(Locale.ROOT) + ":" + label.toLowerCase(Locale.ROOT), command);
            }
        });
        pluginManager.plugins.add(plugin);
        plugin.setEnabled(true);
    }

    public PlayerImpl join(String name, boolean op) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        PlayerImpl player = new PlayerImpl(name, id, new Location(world, 0.5, 64, 0.5));
        player.setOp(op);
        players.add(player);
        // PlayerImpl.commands keeps the command names sent to the client.
        player.commands = call(new PlayerCommandSendEvent(player, new LinkedHashSet<>(commands.keySet()))).getCommands();
        PlayerJoinEvent event = call(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
        return player;
    }

    // As CraftBukkit: the open view closes first, and the quit message goes to those who stay.
    public void quit(Player player) {
        player.closeInventory();
        PlayerQuitEvent event = call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
        players.remove(player);
        if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) scheduler.tick();
    }

    public void chat(Player player, String text) {
        AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<>(players)));
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
        event.getRecipients().forEach(p -> p.sendMessage(line));
        console.sendMessage(line);
    }

    public boolean typeCommand(Player player, String line) {
        PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(player, line.startsWith("/") ? line : "/" + line));
        return !event.isCancelled() && dispatchCommand(player, event.getMessage().substring(1));
    }

    // As Paper, the server's own ping event gives the sample; removing from it hides a player.
    public ServerListPingEvent ping() {
        List<Player> sample = new ArrayList<>(players);
        return call(new ServerListPingEvent("localhost", null, "A Minecraft Server", players.size(), 20) {
            public Iterator<Player> iterator() { return sample.iterator(); }
        });
    }

    public List<String> tabComplete(Player player, String line) {
        String buffer = line.startsWith("/") ? line : "/" + line;
        String[] words = buffer.substring(1).split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> completions = new ArrayList<>();
        if (command != null && words.length > 1) completions.addAll(command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length)));
        TabCompleteEvent event = call(new TabCompleteEvent(player, buffer, completions));
        return event.isCancelled() ? List.of() : event.getCompletions();
    }

    // As Paper: plug-ins are disabled, last enabled first, before the players go.
    public void stop() {
        for (int i = pluginManager.plugins.size() - 1; i >= 0; i--) {
            JavaPlugin plugin = (JavaPlugin) pluginManager.plugins.get(i);
            plugin.setEnabled(false);
            scheduler.cancelTasks(plugin);
            pluginManager.unregister(plugin);
            messenger.unregisterOutgoingPluginChannel(plugin);
            messenger.unregisterIncomingPluginChannel(plugin);
        }
        players.clear();
        scheduler.shutdown();
        Bukkit.setServer(null);
    }

    private <T extends org.bukkit.event.Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    // As Paper: plug-in messages go out over each online player's connection.
    public void sendPluginMessage(Plugin source, String channel, byte[] message) { players.forEach(p -> p.sendPluginMessage(source, channel, message)); }

    public int broadcastMessage(String message) {
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    // As Paper: an exact name wins, else the shortest name that starts with it.
    public Player getPlayer(String name) {
        return players.stream().filter(p -> p.getName().regionMatches(true, 0, name, 0, name.length())).min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    public Player getPlayerExact(String name) { return getPlayer(p -> p.getName().equalsIgnoreCase(name)); }
    public Player getPlayer(UUID id) { return getPlayer(p -> p.getUniqueId().equals(id)); }
    private Player getPlayer(Predicate<Player> test) { return players.stream().filter(test).findFirst().orElse(null); }
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }
    public WorldImpl world() { return world; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public List<World> getWorlds() { return List.of(world); }
    public String getName() { return "Paper"; }
    public String getVersion() { return "standin (MC: 1.21)"; }
    public String getBukkitVersion() { return "1.21-R0.1-SNAPSHOT"; }
    public boolean getOnlineMode() { return false; }
    public PluginManagerImpl getPluginManager() { return pluginManager; }
    public SchedulerImpl getScheduler() { return scheduler; }
    public MessengerImpl getMessenger() { return messenger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public ItemFactory getItemFactory() { return itemFactory; }
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new InventoryImpl(owner, InventoryType.CHEST, size, title); }
    public Inventory createInventory(InventoryHolder owner, InventoryType type) { return new InventoryImpl(owner, type, type.getDefaultSize(), type.getDefaultTitle()); }
}
