// Stand-in for Minecraft 1.20.1's ChunkGenerator (yarn net.minecraft.world.gen.chunk.ChunkGenerator), written from this mod's calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

/** Generates a world's chunks; the stand-in generates nothing and locates the structure starts the world holds. */
public class class_2794 {
    /**
     * The nearest start of one of the structures, within {@code radius} placement cells of {@code center}: its
     * chunk's corner position and the structure's entry; null when none. A cell is as wide as the spacing of the
     * random spread placement of a structure set holding the structure; a structure in no such set is not found.
     */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures,
            class_2338 center, int radius, boolean skipReferencedStructures) {
        int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
        Pair<class_2338, class_6880<class_3195>> best = null;
        long bestDist = Long.MAX_VALUE;
        // skipReferencedStructures is never read here; the game, when it is true, passes over
        // starts that can no longer be referenced.
        for (class_6880<class_3195> entry : structures) {
            long maxChunks = -1;
            for (class_7059 set : world.method_30349().method_30530(class_7924.field_41248)) {
                if (set.comp_511() instanceof class_6872 spread && set.comp_510().stream().anyMatch(e -> e.comp_512().comp_349() == entry.comp_349())) {
                    maxChunks = Math.max(maxChunks, (long) radius * spread.method_41632());
                }
            }
            for (class_2818 chunk : world.method_14178().loadedChunks()) {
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
