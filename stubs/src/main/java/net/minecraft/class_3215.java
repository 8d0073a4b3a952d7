// Stand-in for Minecraft 1.20.1's ServerChunkManager (yarn net.minecraft.server.world.ServerChunkManager), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

/** The chunks of a server world (made on first use) and its chunk generator. */
public class class_3215 {
    private final class_3218 world;
    private final class_2794 generator;
    private final Long2ObjectLinkedOpenHashMap<class_2818> chunks = new Long2ObjectLinkedOpenHashMap<>();

    public class_3215(class_3218 world, class_2794 generator) {
        this.world = world;
        this.generator = generator;
    }

    public class_2794 method_12129() { return generator; }

    /** The chunk at these chunk coordinates, made empty (all air) on first use. */
    public synchronized class_2818 method_12121(int chunkX, int chunkZ) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        class_2818 c = chunks.get(key);
        if (c == null) {
            c = new class_2818(world, new class_1923(chunkX, chunkZ));
            chunks.put(key, c);
        }
        return c;
    }

    /** The chunks made so far. */
    public synchronized List<class_2818> loadedChunks() { return new ArrayList<>(chunks.values()); }
}
