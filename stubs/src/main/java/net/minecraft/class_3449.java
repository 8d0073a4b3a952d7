// Stand-in for Minecraft 1.20.1's StructureStart (yarn net.minecraft.structure.StructureStart), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** A structure generated from a chunk: its pieces and their enclosing box. */
public class class_3449 {
    /** No structure. */
    public static final class_3449 field_16713 = new class_3449(null, new class_1923(0, 0), List.of());

    private final List<class_3443> children;
    private class_3341 field_31663;

    /**
     * structure and pos are dropped here; the game's StructureStart keeps both.
     */
    public class_3449(class_3195 structure, class_1923 pos, List<class_3443> children) {
        this.children = List.copyOf(children);
    }

    public List<class_3443> method_14963() { return children; }

    public boolean method_16657() { return !children.isEmpty(); }

    /** The box holding every piece. */
    public class_3341 method_14969() {
        if (field_31663 == null) {
            if (children.isEmpty()) throw new IllegalStateException("Unable to calculate boundingbox without pieces");
            class_3341 b = children.get(0).method_14935();
            for (class_3443 p : children) b = b.method_35412(p.method_14935());
            field_31663 = b;
        }
        return field_31663;
    }
}
