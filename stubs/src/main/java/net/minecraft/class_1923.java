// Stand-in for Minecraft 1.20.1's ChunkPos (yarn net.minecraft.util.math.ChunkPos), written from this mod's calls.
package net.minecraft;

/** The position of a 16x16 column of blocks. */
public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public long method_8324() {
        return method_8331(field_9181, field_9180);
    }

    /** x in the low 32 bits, z in the high 32 bits. */
    public static long method_8331(int chunkX, int chunkZ) {
        return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180;
    }

    @Override public int hashCode() { return Long.hashCode(method_8324()); }

    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
