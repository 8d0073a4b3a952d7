// Stand-in for Minecraft 1.20.1's ChunkGenerator (yarn net.minecraft.world.gen.chunk.ChunkGenerator), written from this mod's calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

/** Generates a world's chunks; the stand-in generates nothing and locates the structure starts the world holds. */
public class class_2794 {
    /**
     * The nearest start of one of the structures, within {@code radius} placement cells (of 32 chunks) of
     * {@code center}: its chunk's corner position and the structure's entry; null when none.
     */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures,
            class_2338 center, int radius, boolean skipReferencedStructures) {
        int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
        long maxChunks = (long) radius * 32;
        Pair<class_2338, class_6880<class_3195>> best = null;
        long bestDist = Long.MAX_VALUE;
        for (class_2818 chunk : world.method_14178().loadedChunks()) {
            for (class_6880<class_3195> entry : structures) {
                class_3449 start = chunk.method_12181(entry.comp_349());
                if (start == null || !start.method_16657()) continue;
                class_1923 p = chunk.method_12004();
                long dx = p.field_9181 - cx, dz = p.field_9180 - cz;
                if (Math.max(Math.abs(dx), Math.abs(dz)) > maxChunks) continue;
                long d = dx * dx + dz * dz;
                if (d < bestDist) {
                    bestDist = d;
                    best = Pair.of(new class_2338(p.field_9181 << 4, 0, p.field_9180 << 4), entry);
                }
            }
        }
        return best;
    }
}
