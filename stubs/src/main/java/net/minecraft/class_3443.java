// Stand-in for Minecraft 1.20.1's StructurePiece (yarn net.minecraft.structure.StructurePiece), written from this mod's calls.
package net.minecraft;

/** One piece of a placed structure, with its box. */
public abstract class class_3443 {
    protected class_3341 field_15315;

    protected class_3443(class_3341 boundingBox) {
        this.field_15315 = boundingBox;
    }

    public class_3341 method_14935() { return field_15315; }
}
