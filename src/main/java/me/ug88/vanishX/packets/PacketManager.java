/*
 * Registers outgoing-packet listeners through ProtocolLib, all at HIGHEST priority. They cancel or
 * rewrite packets so that an observer who may not see a vanished player gets no trace of them:
 * spawns, entity updates, tab-list entries, team member names, nearby sounds and particles, and,
 * if configured, the status-ping count and sample. Every listener is added once from the
 * constructor. Entity checks map an entity id to an online player and leave visibility to the
 * core's isVanished and canSee. Block and container-like sound packets go to the plugin's
 * silent-container feature, and packets built by sendBlockAction carry a bypass meta tag so that
 * feature's own block actions pass through.
 */
package me.ug88.vanishX.packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;
import me.ug88.vanishX.utils.VersionUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class PacketManager {

    private final VanishX plugin;
    private final VanishCore core;
    /**
     * Fetched once in the constructor; every listener and sendBlockAction go through this manager.
     */
    private final ProtocolManager protocolManager;

    public PacketManager(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
        this.protocolManager = ProtocolLibrary.getProtocolManager();

        // Listeners are added as a side effect of construction, so a second instance would
        // register a second full set.
        registerListeners();
    }

    private void registerListeners() {
        registerEntityHiding();
        registerPlayerInfoHiding();
        registerContainerSuppression();
        registerSoundSuppression();
        registerParticleSuppression();
        registerScoreboardHiding();
        registerStatusResponseHiding();
    }

    /**
     * The spawn list holds only the types this protocol version supports, and no spawn listener is
     * added if neither type is supported.
     */
    private void registerEntityHiding() {
        List<PacketType> spawnPackets = new ArrayList<>();
        if (PacketType.Play.Server.NAMED_ENTITY_SPAWN.isSupported())
            spawnPackets.add(PacketType.Play.Server.NAMED_ENTITY_SPAWN);
        if (PacketType.Play.Server.SPAWN_ENTITY.isSupported())
            spawnPackets.add(PacketType.Play.Server.SPAWN_ENTITY);

        if (!spawnPackets.isEmpty()) {
            protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                    spawnPackets) {
                @Override
                public void onPacketSending(PacketEvent event) {
                    Player observer = event.getPlayer();
                    // Takes the first integer field of the spawn packet as the entity id; ids of
                    // non-player entities resolve to null and pass.
                    int entityId = event.getPacket().getIntegers().read(0);
                    Player target = getPlayerByEntityId(entityId);

                    // Dropping the spawn keeps the vanished player's entity from ever appearing
                    // for this observer.
                    if (target != null && core.isVanished(target) && !core.canSee(observer, target)) {
                        event.setCancelled(true);
                    }
                }
            });
        }

        // Metadata, equipment, animation and status packets for a hidden player are dropped the
        // same way. These four types are registered without a support check.
        protocolManager.addPacketListener(
                new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                        PacketType.Play.Server.ENTITY_METADATA,
                        PacketType.Play.Server.ENTITY_EQUIPMENT,
                        PacketType.Play.Server.ANIMATION,
                        PacketType.Play.Server.ENTITY_STATUS) {
                    @Override
                    public void onPacketSending(PacketEvent event) {
                        Player observer = event.getPlayer();
                        // Any failure reading the id lets the packet through unchanged.
                        try {
                            int entityId = event.getPacket().getIntegers().read(0);
                            Player target = getPlayerByEntityId(entityId);
                            if (target != null && core.isVanished(target) && !core.canSee(observer, target)) {
                                event.setCancelled(true);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void registerPlayerInfoHiding() {
        protocolManager.addPacketListener(
                new PacketAdapter(plugin, ListenerPriority.HIGHEST, PacketType.Play.Server.PLAYER_INFO) {
                    @Override
                    public void onPacketSending(PacketEvent event) {
                        Player observer = event.getPlayer();
                        PacketContainer packet = event.getPacket();
                        try {
                            // The list read from the packet is filtered in place and then written
                            // into a shallow clone.
                            List<PlayerInfoData> dataList = packet.getPlayerInfoDataLists().read(0);
                            if (dataList != null) {
                                // An entry is removed when its profile belongs to a vanished
                                // player this observer may not see; e.g. a three-entry list with
                                // one hidden player leaves two.
                                dataList.removeIf(data -> {
                                    UUID uuid = data.getProfile().getUUID();
                                    return core.isVanished(uuid) && !core.canSee(observer, uuid);
                                });
                                // Written back so that the packet carries the filtered list. A
                                // broadcast hands every observer the same packet, so it goes into
                                // this observer's own copy.
                                packet = packet.shallowClone();
                                packet.getPlayerInfoDataLists().write(0, dataList);
                                event.setPacket(packet);

                                // A list emptied by filtering would carry no entries, so the
                                // packet is cancelled instead of being sent empty.
                                if (dataList.isEmpty()) {
                                    event.setCancelled(true);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * BLOCK_ACTION and BLOCK_CHANGE are always listened to; MULTI_BLOCK_CHANGE only where the
     * protocol supports it.
     */
    private void registerContainerSuppression() {
        List<PacketType> packetTypes = new ArrayList<>();
        packetTypes.add(PacketType.Play.Server.BLOCK_ACTION);
        packetTypes.add(PacketType.Play.Server.BLOCK_CHANGE);
        if (PacketType.Play.Server.MULTI_BLOCK_CHANGE.isSupported()) {
            packetTypes.add(PacketType.Play.Server.MULTI_BLOCK_CHANGE);
        }

        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                packetTypes) {
            @Override
            public void onPacketSending(PacketEvent event) {
                // Packets built by sendBlockAction carry this meta key and skip suppression
                // entirely.
                if (event.getPacket().getMeta("vanishx_bypass").isPresent())
                    return;
                // Each packet type is routed to its own handler, all of which defer the decision
                // to the silent-container feature.
                Player observer = event.getPlayer();
                PacketContainer packet = event.getPacket();
                PacketType type = event.getPacketType();

                if (type == PacketType.Play.Server.BLOCK_ACTION) {
                    handleBlockAction(event, observer, packet);
                } else if (type == PacketType.Play.Server.BLOCK_CHANGE) {
                    handleBlockChange(event, observer, packet);
                } else if (type == PacketType.Play.Server.MULTI_BLOCK_CHANGE) {
                    handleMultiBlockChange(event, observer, packet);
                }
            }
        });
    }

    private void handleBlockChange(PacketEvent event, Player observer, PacketContainer packet) {
        try {
            // The trailing true passed below is the same argument the sound listener fills from
            // isContainerSound.
            BlockPosition pos = packet.getBlockPositionModifier().read(0);
            if (plugin.getSilentContainerFeature().shouldSuppressForObserver(observer,
                    pos.getX(), pos.getY(), pos.getZ(), true)) {
                event.setCancelled(true);
            }
        } catch (Exception ignored) {
        }
    }

    private void handleMultiBlockChange(PacketEvent event, Player observer, PacketContainer packet) {
        try {
            // A missing section position or change array leaves the packet untouched.
            BlockPosition sectionPos = packet.getSectionPositions().read(0);
            if (sectionPos == null)
                return;

            // Each short packs the offsets of one changed block within the 16-block section.
            short[] changes = packet.getShortArrays().read(0);
            if (changes == null)
                return;

            int baseX = sectionPos.getX();
            int baseZ = sectionPos.getZ();
            int baseY = sectionPos.getY();

            for (short change : changes) {
                // Bits 8-11 give x, bits 4-7 give z and bits 0-3 give y; e.g. 0x0A53 yields relX
                // 10, relZ 5, relY 3.
                int relX = (change >> 8) & 0xF;
                int relZ = (change >> 4) & 0xF;
                int relY = (change) & 0xF;

                // The section position counts sections of 16 blocks, so it is scaled to a
                // block-space origin before the relative offsets are added.
                int x = (baseX << 4) + relX;
                // Example: section (2, -1, 3) with change 0x0A53 gives x = 32 + 10 = 42, y = -16 +
                // 3 = -13, z = 48 + 5 = 53.
                int y = (baseY << 4) + relY;
                int z = (baseZ << 4) + relZ;

                // This call omits the trailing argument that the single-block handlers pass. One
                // suppressed block cancels the whole batch, including its other blocks.
                if (plugin.getSilentContainerFeature().shouldSuppressForObserver(observer, x, y, z)) {
                    event.setCancelled(true);
                    return;
                }
            }

        } catch (Exception ignored) {
        }
    }

    private void handleBlockAction(PacketEvent event, Player observer, PacketContainer packet) {
        try {
            // Same position lookup and suppression call as handleBlockChange, applied to block
            // actions.
            BlockPosition pos = packet.getBlockPositionModifier().read(0);
            if (plugin.getSilentContainerFeature().shouldSuppressForObserver(observer,
                    pos.getX(), pos.getY(), pos.getZ(), true)) {
                event.setCancelled(true);
            }
        } catch (Exception ignored) {
        }
    }

    private void registerSoundSuppression() {
        List<PacketType> soundPackets = new ArrayList<>();
        // Each sound constant is tried separately, and Throwable is caught, so a constant absent
        // from the ProtocolLib build only removes that one type.
        try {
            if (PacketType.Play.Server.NAMED_SOUND_EFFECT.isSupported())
                soundPackets.add(PacketType.Play.Server.NAMED_SOUND_EFFECT);
        } catch (Throwable ignored) {
        }
        try {
            // SOUND_EFFECT and ENTITY_SOUND_EFFECT are looked up by reflection, so the class still
            // loads where those fields do not exist.
            Field soundField = PacketType.Play.Server.class.getField("SOUND_EFFECT");
            PacketType modernSound = (PacketType) soundField.get(null);
            if (modernSound.isSupported())
                soundPackets.add(modernSound);
        } catch (Throwable ignored) {
        }
        try {
            Field entitySoundField = PacketType.Play.Server.class.getField("ENTITY_SOUND_EFFECT");
            PacketType entitySound = (PacketType) entitySoundField.get(null);
            if (entitySound.isSupported())
                soundPackets.add(entitySound);
        } catch (Throwable ignored) {
        }

        // With no supported sound type, no sound listener is registered.
        if (soundPackets.isEmpty())
            return;

        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                soundPackets) {
            @Override
            public void onPacketSending(PacketEvent event) {
                Player observer = event.getPlayer();
                PacketContainer packet = event.getPacket();
                PacketType type = event.getPacketType();

                // Entity-bound sounds are matched by packet type name. A sound from a hidden
                // vanished player is dropped before any position check.
                if (type.name().contains("ENTITY_SOUND")) {
                    try {
                        int entityId = packet.getIntegers().read(0);
                        Player target = getPlayerByEntityId(entityId);
                        if (target != null && core.isVanished(target) && !core.canSee(observer, target)) {
                            event.setCancelled(true);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    double x, y, z;
                    // Legacy packets store coordinates as integers in eighths of a block; e.g. 800
                    // becomes 100.0.
                    if (VersionUtil.isLegacy()) {
                        x = packet.getIntegers().read(0) / 8.0;
                        y = packet.getIntegers().read(1) / 8.0;
                        z = packet.getIntegers().read(2) / 8.0;
                    } else {
                        // Newer packets carry doubles; with fewer than three doubles, the
                        // integer-eighths reading is used instead.
                        if (packet.getDoubles().size() >= 3) {
                            x = packet.getDoubles().read(0);
                            y = packet.getDoubles().read(1);
                            z = packet.getDoubles().read(2);
                        } else {
                            x = packet.getIntegers().read(0) / 8.0;
                            y = packet.getIntegers().read(1) / 8.0;
                            z = packet.getIntegers().read(2) / 8.0;
                        }
                    }

                    // If both name reads fail, the name stays empty and counts as no container
                    // sound.
                    String soundName = "";
                    try {
                        // The first field of any type is read and its text lowercased; if that
                        // throws, the first string field is tried instead.
                        Object soundObj = packet.getModifier().read(0);
                        if (soundObj != null)
                            soundName = soundObj.toString().toLowerCase();
                    } catch (Exception e) {
                        try {
                            soundName = packet.getStrings().read(0).toLowerCase();
                        } catch (Exception ex) {
                        }
                    }

                    // A name counts as a container sound if it contains any of these substrings
                    // anywhere.
                    boolean isContainerSound = soundName.contains("chest") ||
                            soundName.contains("barrel") ||
                            soundName.contains("shulker") ||
                            soundName.contains("ender_chest") ||
                            soundName.contains("container") ||
                            soundName.contains("door") ||
                            soundName.contains("open") ||
                            soundName.contains("close");

                    // The position and container flag go to the silent-container feature, whose
                    // verdict is checked first.
                    if (PacketManager.this.plugin.getSilentContainerFeature().shouldSuppressForObserver(observer, x, y, z,
                            isContainerSound)) {
                        event.setCancelled(true);
                        return;
                    }

                    // Only non-container sounds get the proximity test. Such a sound is dropped
                    // when it plays within 4 blocks (squared distance under 16) of a vanished
                    // player this observer may not see in the same world; e.g. a sound at
                    // (10,64,10) with such a player at (12,64,12) gives 4+0+4 = 8 and is
                    // cancelled.
                    if (!isContainerSound) {
                        World world = observer.getWorld();
                        for (Player vanished : Bukkit.getOnlinePlayers()) {
                            if (core.isVanished(vanished) && vanished.getWorld().equals(world)
                                    && !core.canSee(observer, vanished)) {
                                if (vanished.getLocation()
                                        .distanceSquared(new Location(world, x, y, z)) < 16.0) { // 4^2
                                    event.setCancelled(true);
                                    return;
                                }
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }
        });
    }

    private void registerParticleSuppression() {
        PacketType particleType = null;
        // The particle constant's name differs between ProtocolLib builds, so WORLD_PARTICLES is
        // tried first and WORLD_PARTICLE second.
        try {
            Field f = PacketType.Play.Server.class.getField("WORLD_PARTICLES");
            particleType = (PacketType) f.get(null);
        } catch (Throwable t) {
            try {
                Field f = PacketType.Play.Server.class.getField("WORLD_PARTICLE");
                particleType = (PacketType) f.get(null);
            } catch (Throwable ignored) {
            }
        }

        // If neither constant is found, or the type is unsupported, particles are not filtered.
        if (particleType == null || !particleType.isSupported())
            return;

        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                particleType) {
            @Override
            public void onPacketSending(PacketEvent event) {
                Player observer = event.getPlayer();
                PacketContainer packet = event.getPacket();
                try {
                    double px, py, pz;
                    // Doubles are used when present, then floats; a packet with neither passes
                    // unchanged.
                    if (packet.getDoubles().size() >= 3) {
                        px = packet.getDoubles().read(0);
                        py = packet.getDoubles().read(1);
                        pz = packet.getDoubles().read(2);
                    } else if (packet.getSpecificModifier(float.class).size() >= 3) {
                        px = packet.getSpecificModifier(float.class).read(0);
                        py = packet.getSpecificModifier(float.class).read(1);
                        pz = packet.getSpecificModifier(float.class).read(2);
                    } else {
                        return;
                    }

                    World world = observer.getWorld();
                    // Same 4-block radius rule as for non-container sounds: a particle near a
                    // vanished player hidden from this observer is dropped.
                    for (Player vanished : Bukkit.getOnlinePlayers()) {
                        if (core.isVanished(vanished) && vanished.getWorld().equals(world)
                                && !core.canSee(observer, vanished)) {
                            double dist = vanished.getLocation()
                                    .distanceSquared(new Location(world, px, py, pz));
                            if (dist < 16.0) {
                                event.setCancelled(true);
                                return;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void registerScoreboardHiding() {
        protocolManager.addPacketListener(
                new PacketAdapter(plugin, ListenerPriority.HIGHEST, PacketType.Play.Server.SCOREBOARD_TEAM) {
                    @Override
                    public void onPacketSending(PacketEvent event) {
                        Player observer = event.getPlayer();
                        PacketContainer packet = event.getPacket();
                        try {
                            // The first Collection field is taken as the team's member names.
                            Collection<String> names = packet.getSpecificModifier(Collection.class).read(0);
                            if (names != null) {
                                // The packet and its names are shared by every observer of a
                                // broadcast, so copies of both are filtered and sent.
                                names = new ArrayList<>(names);
                                // Names resolve through Bukkit.getPlayer. A name with no online
                                // player stays, and so does a vanished player this observer may
                                // see.
                                names.removeIf(name -> {
                                    Player target = Bukkit.getPlayer(name);
                                    return target != null && core.isVanished(target) && !core.canSee(observer, target);
                                });
                                packet = packet.shallowClone();
                                packet.getSpecificModifier(Collection.class).write(0, names);
                                event.setPacket(packet);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void registerStatusResponseHiding() {
        // The option defaults to true, so the ping listener is registered unless the config turns
        // it off.
        if (!plugin.getConfigManager().getBool("anti-detection.hide-player-count", true))
            return;

        PacketType statusType = null;
        try {
            // The status constant is named SERVER_INFO in some ProtocolLib builds and
            // OUT_SERVER_INFO in others; both are tried in that order.
            Field f = PacketType.Status.Server.class.getField("SERVER_INFO");
            statusType = (PacketType) f.get(null);
        } catch (Throwable ignored) {
        }

        if (statusType == null) {
            try {
                Field f = PacketType.Status.Server.class.getField("OUT_SERVER_INFO");
                statusType = (PacketType) f.get(null);
            } catch (Throwable ignored) {
            }
        }

        // Without a usable constant the ping is left as the server builds it.
        if (statusType == null)
            return;

        if (!statusType.isSupported())
            return;

        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.HIGHEST,
                statusType) {
            @Override
            public void onPacketSending(PacketEvent event) {
                PacketContainer packet = event.getPacket();
                try {
                    WrappedServerPing ping = null;

                    // The ping is read through the server-ping modifier first, then through a
                    // WrappedServerPing-typed field.
                    try {
                        if (packet.getServerPings().size() > 0)
                            ping = packet.getServerPings().read(0);
                    } catch (Throwable ignored) {
                    }

                    if (ping == null) {
                        try {
                            ping = packet.getSpecificModifier(WrappedServerPing.class).read(0);
                        } catch (Throwable ignored) {
                        }
                    }

                    if (ping != null) {
                        // Status requests have no logged-in observer, so every vanished player is
                        // subtracted regardless of canSee; e.g. 5 online with 2 vanished reports
                        // 3.
                        int visible = 0;
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (!core.isVanished(p))
                                visible++;
                        }
                        ping.setPlayersOnline(visible);
                        try {
                            ImmutableList<WrappedGameProfile> sample = ping
                                    .getPlayers();
                            if (sample != null) {
                                // The sample list is immutable, so filter a mutable copy
                                List<WrappedGameProfile> profiles = new ArrayList<>(sample);
                                profiles.removeIf(profile -> {
                                    UUID uuid = profile.getUUID();
                                    // Profiles without a UUID are kept in the sample.
                                    return uuid != null && core.isVanished(uuid);
                                });
                                ping.setPlayers(profiles);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // The ping is written back to whichever slot the same size test picks,
                            // matching where it was read from.
                            if (packet.getServerPings().size() > 0) {
                                packet.getServerPings().write(0, ping);
                            } else {
                                packet.getSpecificModifier(WrappedServerPing.class).write(0, ping);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Linear scan over online players; returns null when no player has the id, for example for a
     * mob or item.
     */
    private Player getPlayerByEntityId(int entityId) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getEntityId() == entityId)
                return p;
        }
        return null;
    }

    /**
     * Builds a BLOCK_ACTION packet for one observer at loc, with action and data as its two
     * integers and the block's current material.
     */
    public void sendBlockAction(Player observer, Location loc, int action, int data) {
        if (protocolManager == null)
            return;

        PacketContainer packet = protocolManager
                .createPacket(PacketType.Play.Server.BLOCK_ACTION);
        packet.getBlockPositionModifier().write(0,
                new BlockPosition(loc.toVector()));
        packet.getIntegers().write(0, action);
        packet.getIntegers().write(1, data);
        try {
            // The material goes in through the block modifier, falling back to a Material-typed
            // field; if both fail, the packet is sent without it.
            packet.getBlocks().write(0, loc.getBlock().getType());
        } catch (Exception ignored) {
            try {
                packet.getModifier().withType(Material.class).write(0, loc.getBlock().getType());
            } catch (Exception e) {
            }
        }
        // Without this tag the container listener would run suppression on this packet as well.
        packet.setMeta("vanishx_bypass", true);
        try {
            // Send failures are ignored, so the observer simply misses the action.
            protocolManager.sendServerPacket(observer, packet);
        } catch (Exception ignored) {
        }
    }
}
