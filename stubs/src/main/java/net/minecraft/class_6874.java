// Stand-in for Minecraft 1.20.1's StructurePlacement (yarn net.minecraft.world.gen.chunk.placement.StructurePlacement), written from this mod's calls.
package net.minecraft;

/** Where a structure set's structures may start. */
public abstract class class_6874 {
    protected class_6874() {
    }
}
