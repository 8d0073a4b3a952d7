// Stand-in for Minecraft 1.20.1's StructureAccessor (yarn net.minecraft.world.gen.StructureAccessor), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Finds the structure starts a server world's chunks hold. */
public class class_5138 {
    private final class_3218 world;

    public class_5138(class_3218 world) {
        this.world = world;
    }

    /** The starts of the structure whose box reaches the section's chunk column. */
    public List<class_3449> method_38853(class_4076 section, class_3195 structure) {
        int x0 = section.method_10263() << 4, z0 = section.method_10260() << 4;
        List<class_3449> found = new ArrayList<>();
        // Scans all loaded chunks, where the game reads the references held by the section's
        // chunk.
        for (class_2818 chunk : world.method_14178().loadedChunks()) {
            class_3449 s = chunk.method_12181(structure);
            if (s == null || !s.method_16657()) continue;
            class_3341 b = s.method_14969();
            if (b.method_35415() <= x0 + 15 && b.method_35418() >= x0 && b.method_35417() <= z0 + 15 && b.method_35420() >= z0) {
                found.add(s);
            }
        }
        return found;
    }

    /** The start of the structure whose box holds the position, else {@link class_3449#field_16713}. */
    public class_3449 method_28388(class_2338 pos, class_3195 structure) {
        for (class_3449 s : method_38853(class_4076.method_18682(pos), structure)) {
            if (s.method_14969().contains(pos)) return s;
        }
        return class_3449.field_16713;
    }
}
