// Stand-in for Minecraft 1.20.1's ServerWorld (yarn net.minecraft.server.world.ServerWorld), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

/**
 * A world on the server: its chunks come from its chunk manager, its saved data from its persistent state
 * manager, its structures from the starts its chunks hold; dimension, registries and biomes are given to it.
 */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_2874 dimension;
    private final class_3215 chunkManager;
    private final class_26 persistentStateManager = new class_26();
    private final class_5138 structureAccessor = new class_5138(this);
    private Function<class_2338, class_6880<class_1959>> biomes;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension, class_2794 generator) {
        super(key, false);
        this.server = server;
        this.dimension = dimension;
        this.chunkManager = new class_3215(this, generator);
        class_6880<class_1959> plains = new class_6880.class_6883<>(class_5321.method_29179(
                class_7924.field_41236, new class_2960("plains")), new class_1959(0x3F76E4));
        this.biomes = pos -> plains;
    }

    /** Sets the biome at each position (the game's biome source). */
    public void setBiomes(Function<class_2338, class_6880<class_1959>> biomes) { this.biomes = biomes; }

    @Override public MinecraftServer method_8503() { return server; }

    @Override public class_3218 method_8410() { return this; }

    @Override public class_2818 method_8497(int chunkX, int chunkZ) { return chunkManager.method_12121(chunkX, chunkZ); }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public class_3215 method_14178() { return chunkManager; }

    public class_26 method_17983() { return persistentStateManager; }

    public class_5138 method_27056() { return structureAccessor; }

    @Override public class_2874 method_8597() { return dimension; }

    @Override public class_6880<class_1959> method_23753(class_2338 pos) { return biomes.apply(pos); }

    @Override public class_5455 method_30349() { return server.registryManager(); }

    @Override public class_269 method_8428() { return server.method_3845(); }

    @Override public class_8109 method_48963() { return server.damageSources(); }

    @Override public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** One world tick: the clock, every entity, then the brewing stands. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickTime();
        for (class_1297 e : entities()) {
            if (!e.method_31481()) e.method_5773();
        }
        for (class_2818 chunk : chunkManager.loadedChunks()) {
            for (class_2586 be : List.copyOf(chunk.field_34543.values())) {
                // Only brewing stands tick here; the game ticks every block entity that has a
                // ticker.
                if (be instanceof class_2589 stand) class_2589.method_31665(this, stand.method_11016(), method_8320(stand.method_11016()), stand);
            }
        }
    }
}
