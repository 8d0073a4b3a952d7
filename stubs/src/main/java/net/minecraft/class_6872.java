// Stand-in for Minecraft 1.20.1's RandomSpreadStructurePlacement (yarn net.minecraft.world.gen.chunk.placement.RandomSpreadStructurePlacement), written from this mod's calls.
package net.minecraft;

/** One start per cell of {@code spacing} chunks. */
public class class_6872 extends class_6874 {
    private final int field_37772;

    public class_6872(int spacing) {
        this.field_37772 = spacing;
    }

    public int method_41632() { return field_37772; }
}
