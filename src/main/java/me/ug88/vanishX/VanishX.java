/*
 * Starts up and shuts down the vanish plugin. On enable it loads configuration, builds and
 * initializes the vanish core, then creates each feature with that core and wires it in as an
 * event listener, command executor or API provider. On disable it persists vanish state and tears
 * features down. The static instance and the getters give other classes the shared managers
 * created here. Order matters: config loads before any manager is built, and the core is
 * initialized before features, the API and the proxy manager receive it. Optional integrations
 * (ProtocolLib, PlaceholderAPI, Paper's experience-pickup event) are wired only when detected at
 * runtime, so their objects or listeners may be absent.
 */
package me.ug88.vanishX;

import me.ug88.vanishX.api.VanishProvider;
import me.ug88.vanishX.commands.VanishCommand;
import me.ug88.vanishX.config.ConfigManager;
import me.ug88.vanishX.core.VanishCore;
import me.ug88.vanishX.features.AntiDetectionFeature;
import me.ug88.vanishX.features.SilentContainerFeature;
import me.ug88.vanishX.features.StaffModeFeature;
import me.ug88.vanishX.features.StaffTools;
import me.ug88.vanishX.features.VanishGUI;
import me.ug88.vanishX.hooks.PlaceholderHook;
import me.ug88.vanishX.listeners.ChatListener;
import me.ug88.vanishX.listeners.PaperExpListener;
import me.ug88.vanishX.listeners.PlayerListener;
import me.ug88.vanishX.managers.SettingsManager;
import me.ug88.vanishX.managers.StaffDataManager;
import org.bstats.bukkit.Metrics;
import me.ug88.vanishX.packets.PacketManager;
import me.ug88.vanishX.proxy.ProxyManager;
import me.ug88.vanishX.utils.UpdateChecker;
import me.ug88.vanishX.utils.VersionUtil;
import me.ug88.vanishX.version.BaseAdapter;
import me.ug88.vanishX.version.VersionAdapter;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class VanishX extends JavaPlugin {

    /**
     * Assigned at the very start of onEnable, so getInstance returns null before the plugin is
     * enabled.
     */
    private static VanishX instance;
    private ConfigManager configManager;
    private VanishCore vanishCore;
    private SettingsManager settingsManager;
    private StaffDataManager staffDataManager;
    private ProxyManager proxyManager;
    private AntiDetectionFeature antiDetection;
    private StaffModeFeature staffModeFeature;
    private StaffTools staffTools;
    private VanishGUI vanishGUI;
    private PacketManager packetManager;
    private SilentContainerFeature silentContainerFeature;
    private VersionAdapter versionAdapter;

    @Override
    public void onEnable() {
        instance = this;

        // Loaded before anything else, because checkUpdates and the feature listeners read their
        // switches through this manager.
        configManager = new ConfigManager(this);
        configManager.loadAll();
        settingsManager = new SettingsManager(this);
        staffDataManager = new StaffDataManager(this);

        // The core is initialized before the refresh timer, the API and every feature, since all
        // of them call into it.
        vanishCore = new VanishCore(this);
        vanishCore.initialize();

        // Visibility refresh task (every 5 seconds)
        getServer().getScheduler().runTaskTimer(this, () -> {
            if (vanishCore != null) {
                vanishCore.refreshAllVisibility();
            }
        }, 100L, 100L);

        // Initialize API
        VanishProvider.setAPI(vanishCore);

        // Init Version Adapter
        versionAdapter = new BaseAdapter(this);

        proxyManager = new ProxyManager(this);
        // Registered with the core's own listener list, not with the Bukkit plugin manager.
        vanishCore.registerListener(proxyManager);

        antiDetection = new AntiDetectionFeature(this, vanishCore);
        staffModeFeature = new StaffModeFeature(this, vanishCore);
        staffTools = new StaffTools(this, vanishCore);
        vanishGUI = new VanishGUI(this, vanishCore);
        silentContainerFeature = new SilentContainerFeature(this, vanishCore);

        // ProtocolLib layer
        if (getServer().getPluginManager().getPlugin("ProtocolLib") != null) {
            packetManager = new PacketManager(this, vanishCore);
        } else {
            getLogger().warning("⚠ ProtocolLib not found! Advanced packet protection disabled.");
        }

        VanishCommand cmd = new VanishCommand(this, vanishCore);
        // getCommand returns null if "vanish" is not declared in plugin.yml; the command is then
        // left without an executor or tab completer.
        PluginCommand vanishCmd = getCommand("vanish");
        if (vanishCmd != null) {
            vanishCmd.setExecutor(cmd);
            vanishCmd.setTabCompleter(cmd);
        }

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerListener(this, vanishCore), this);
        pm.registerEvents(new ChatListener(this, vanishCore), this);
        // The same instances stored in the fields are registered, so the getters hand out the
        // objects that actually receive events.
        pm.registerEvents(antiDetection, this);
        pm.registerEvents(staffModeFeature, this);
        pm.registerEvents(staffTools, this);
        pm.registerEvents(vanishGUI, this);
        pm.registerEvents(silentContainerFeature, this);

        // Paper-only experience pickup listener
        try {
            // Probing for this Paper class decides whether the experience listener is registered;
            // on servers without it, ClassNotFoundException skips registration.
            Class.forName("com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent");
            pm.registerEvents(new PaperExpListener(this, vanishCore), this);
        } catch (ClassNotFoundException ignored) {}

        setupPlaceholderAPI();
        setupMetrics();
        checkUpdates();

        ConsoleCommandSender console = getServer().getConsoleSender();
        // The § sequences are legacy chat colour codes.
        String prefix = "§3[Vanish-X] ";
        console.sendMessage(prefix + "§b");
        console.sendMessage(prefix + "§b");
        console.sendMessage(prefix + "§3  __      __   _     _   _  ___  ___       _      __   __ ");
        console.sendMessage(prefix + "§3  \\ \\    /  / / \\   | \\ | ||_ _||__  || | | |     \\ \\ / / ");
        console.sendMessage(prefix + "§3   \\ \\  /  / / _ \\  |  \\| | | | \\___ \\| |_| |  __   \\  /  ");
        console.sendMessage(prefix + "§3    \\ \\ / / / ___ \\ | |\\  | | |  ___) |  _  | |__|  /   \\ ");
        console.sendMessage(prefix + "§3     \\__//_/     \\_\\|_| \\_||___||____/|_| |_|      /_/ \\_\\ ");
        console.sendMessage(prefix + "§3                                              §7PRO v" + getDescription().getVersion());
        console.sendMessage(prefix + "§3                                              §7by §fSAMPLEDEV (SD01)");
        console.sendMessage(prefix + "§7");
        console.sendMessage(prefix + "§8  ✦ §fPlatform: §b" + getServer().getName() + " " + getServer().getVersion());
        console.sendMessage(prefix + "§8  ✦ §fMC Version: §b" + VersionUtil.getMajorVersion() + "." + VersionUtil.getMinorVersion() + " §7(" + VersionUtil.getVersionRange() + ")");
        console.sendMessage(prefix + "§8  ✦ §fStaff Tools: §aREADY");
        console.sendMessage(prefix + "§8  ✦ §fPacket Layer: §aACTIVE");
        // The proxy line is printed only when proxyManager reports itself enabled.
        if (proxyManager.isEnabled()) console.sendMessage(prefix + "§8  ✦ §fProxy Sync: §aCONNECTED");
        console.sendMessage("");
    }

    private void checkUpdates() {
        // Update checks run unless "settings.check-updates" is explicitly false; a missing key
        // counts as true.
        if (!configManager.getBool("settings.check-updates", true)) return;
        // The result arrives through a callback, so latestVersion stays null until it fires and
        // getLatestVersion can return null.
        new UpdateChecker(this).getVersion(version -> {
            this.latestVersion = version;
            // The comparison ignores case: a running "1.2" against a fetched "1.2" prints nothing,
            // against "1.3" prints the notice, and a fetched "PRO-STABLE" never prints it.
            if (!this.getDescription().getVersion().equalsIgnoreCase(version) && !version.equals("PRO-STABLE")) {
                getServer().getConsoleSender().sendMessage("§3[Vanish-X] §8[§c!§8] §fUpdated version found: §b" + version);
                getServer().getConsoleSender().sendMessage("§3[Vanish-X] §8[§c!§8] §fGet it at: §bhttps://modrinth.com/plugin/vanish-x");
            }
        });
    }

    /**
     * Written only by the update-check callback.
     */
    private String latestVersion = null;

    public String getLatestVersion() {
        return latestVersion;
    }

    @Override
    public void onDisable() {
        // The null checks let shutdown run even if onEnable failed before these fields were
        // assigned. Vanish state is saved before staff mode and the proxy are cleaned up.
        if (vanishCore != null) vanishCore.savePersisted();
        if (staffModeFeature != null) staffModeFeature.cleanup();
        if (proxyManager != null) proxyManager.cleanup();

        // Restore all temporarily placed air blocks
        PlayerListener.restoreAllTempAirBlocks();

        VanishProvider.setAPI(null); // Clear API
        getLogger().info("Vanish-X disabled.");
    }

    private void setupPlaceholderAPI() {
        // The hook is attempted only when PlaceholderAPI is installed; a failure while registering
        // is logged as a warning and doesn't stop startup.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            try {
                new PlaceholderHook(this).register();
                getLogger().info("PlaceholderAPI hook registered");
            } catch (Exception e) {
                getLogger().warning("Failed to hook PlaceholderAPI: " + e.getMessage());
            }
        }
    }

    private void setupMetrics() {
        try {
            // Any exception from metrics setup is swallowed so it cannot abort enabling.
            new Metrics(this, 0); // bStats plugin id
        } catch (Exception ignored) {
        }
    }

    public static VanishX getInstance() { return instance; }
    public ConfigManager getConfigManager() { return configManager; }
    public SettingsManager getSettingsManager() { return settingsManager; }
    public StaffDataManager getStaffDataManager() { return staffDataManager; }
    public SilentContainerFeature getSilentContainerFeature() { return silentContainerFeature; }
    public VanishCore getVanishCore() { return vanishCore; }
    public ProxyManager getProxyManager() { return proxyManager; }
    public AntiDetectionFeature getAntiDetection() { return antiDetection; }
    public StaffModeFeature getStaffModeFeature() { return staffModeFeature; }
    public StaffTools getStaffTools() { return staffTools; }
    public VanishGUI getVanishGUI() { return vanishGUI; }
    public VersionAdapter getVersionAdapter() { return versionAdapter; }

    /**
     * True only when ProtocolLib was present at enable time and the packet manager was created.
     */
    public boolean isProtocolLibEnabled() {
        return packetManager != null;
    }

    public PacketManager getPacketManager() {
        return packetManager;
    }
}
