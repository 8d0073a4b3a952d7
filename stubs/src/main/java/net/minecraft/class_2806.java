// Stand-in for Minecraft 1.20.1's ChunkStatus (yarn net.minecraft.world.chunk.ChunkStatus), written from this mod's calls.
package net.minecraft;

/** A generation stage of a chunk; the stand-in's chunks are complete whatever stage is asked. */
public class class_2806 {
    public static final class_2806 field_16423 = new class_2806("structure_starts");
    public static final class_2806 field_12803 = new class_2806("full");

    private final String id;

    private class_2806(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
