// Stand-in for Minecraft 1.20.1's MinecraftServer (yarn net.minecraft.server.MinecraftServer), written from this mod's calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_2991;
import net.minecraft.class_2995;
import net.minecraft.class_3004;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_60;
import net.minecraft.class_7157;
import net.minecraft.class_8109;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The game server: its worlds, players, commands, functions, predicates, boss bars and scoreboard; each tick fires Fabric's tick events. */
public abstract class MinecraftServer implements class_2165 {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3004 bossBarManager = new class_3004();
    private final class_2995 scoreboard = new class_2995(this);
    private final class_2991 commandFunctionManager = new class_2991(this);
    private final class_5455 registryManager;
    private final class_8109 damageSources = new class_8109();
    private final class_60 lootManager = new class_60();
    private class_2170 commandManager;
    private int ticks;

    protected MinecraftServer(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    /** Adds a world (the game's createWorlds). */
    public void addWorld(class_3218 world) { worlds.put(world.method_27983(), world); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public Iterable<class_3218> method_3738() { return List.copyOf(worlds.values()); }

    /** The command manager, built (and filled by the registration callback) on first use. */
    public synchronized class_2170 method_3734() {
        if (commandManager == null) commandManager = new class_2170(class_2170.class_5364.field_25420, new class_7157() {});
        return commandManager;
    }

    public class_2991 method_3740() { return commandFunctionManager; }

    public class_60 method_3857() { return lootManager; }

    public class_3324 method_3760() { return playerManager; }

    public class_3004 method_3837() { return bossBarManager; }

    public class_2995 method_3845() { return scoreboard; }

    /** The registries of the loaded worlds. */
    public class_5455 registryManager() { return registryManager; }

    /** The damage sources of the worlds. */
    public class_8109 damageSources() { return damageSources; }

    public int method_3780() { return ticks; }

    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        // Always at the origin in this stub; the game's console source stands at the overworld's
        // spawn point.
        return new class_2168(this, class_243.field_1353, overworld, 4, "Server", class_2561.method_43470("Server"), this, null);
    }

    /** One server tick: start event, each world's tick, end event. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        // No function manager tick here, unlike the game, which ticks it each server tick, so tick
        // functions never run.
        for (class_3218 world : method_3738()) world.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** The server console: messages go to the log. */
    @Override public void method_9203(class_2561 message) { LOGGER.info(message.getString()); }
}
