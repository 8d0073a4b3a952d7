// Stand-in for Minecraft 1.20.1's ChunkSectionPos (yarn net.minecraft.util.math.ChunkSectionPos), written from this mod's calls.
package net.minecraft;

/** The position of a 16x16x16 chunk section, in section coordinates. */
public class class_4076 extends class_2382 {
    private class_4076(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }
}
