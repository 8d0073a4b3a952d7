// Stand-in for Minecraft 1.20.1's Structure (yarn net.minecraft.world.gen.structure.Structure), written from this mod's calls.
package net.minecraft;

/** A kind of structure (registered in the world's structure registry); its starts are kept by chunks. */
public abstract class class_3195 {
    protected class_3195() {
    }
}
