// Stand-in for Minecraft 1.20.1's PoolStructurePiece (yarn net.minecraft.structure.PoolStructurePiece), written from this mod's calls.
package net.minecraft;

/** A structure piece made from a pool element placed at a position. */
public class class_3790 extends class_3443 {
    protected final class_3784 field_16693;
    protected class_2338 field_16695;

    /**
     * rotation is dropped here; the game's piece keeps it.
     */
    public class_3790(class_3784 poolElement, class_2338 pos, class_2470 rotation, class_3341 boundingBox) {
        super(boundingBox);
        this.field_16693 = poolElement;
        this.field_16695 = pos;
    }

    public class_3784 method_16644() { return field_16693; }

    @Override public String toString() { return "PoolStructurePiece{" + field_16693 + " at " + field_16695 + "}"; }
}
