// Stand-in for Minecraft 1.20.1's StructurePoolElement (yarn net.minecraft.structure.pool.StructurePoolElement), written from this mod's calls.
package net.minecraft;

/** An element of a jigsaw pool, placed as one piece. */
public abstract class class_3784 {
    protected class_3784() {
    }
}
