// Stand-in for Minecraft 1.20.1's PlayerManager (yarn net.minecraft.server.PlayerManager), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

/** The players connected to the server. */
public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
    }

    /** A player joins (the game's onPlayerConnect, without the network connection). */
    public void add(class_3222 player) { if (!players.contains(player)) players.add(player); }

    /**
     * A copy here; the game returns its live player list.
     */
    public List<class_3222> method_14571() { return new ArrayList<>(players); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5820().equalsIgnoreCase(name)) return p;
        return null;
    }
}
