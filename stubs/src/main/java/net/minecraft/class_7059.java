// Stand-in for Minecraft 1.20.1's StructureSet (yarn net.minecraft.structure.StructureSet), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** Structures placed together by one placement. */
public record class_7059(List<class_7059.class_7060> comp_510, class_6874 comp_511) {
    /** A structure of the set. */
    public record class_7060(class_6880<class_3195> comp_512) {
    }
}
