// Stand-in for Minecraft 1.20.1's BlockPos (yarn net.minecraft.util.math.BlockPos), written from this mod's calls.
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A block position; packs into a long like the game (x 26 bits, z 26 bits, y 12 bits). */
public class class_2338 extends class_2382 {
    private static final int SIZE_BITS_X = 26, SIZE_BITS_Z = 26, SIZE_BITS_Y = 12;
    private static final long BITS_X = (1L << SIZE_BITS_X) - 1, BITS_Y = (1L << SIZE_BITS_Y) - 1, BITS_Z = (1L << SIZE_BITS_Z) - 1;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y, BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_Z;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public long method_10063() {
        return (method_10263() & BITS_X) << BIT_SHIFT_X | (method_10264() & BITS_Y) | (method_10260() & BITS_Z) << BIT_SHIFT_Z;
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> BIT_SHIFT_X),
                (int) (packed << 64 - SIZE_BITS_Y >> 64 - SIZE_BITS_Y),
                (int) (packed << 64 - BIT_SHIFT_Z - SIZE_BITS_Z >> 64 - SIZE_BITS_Z));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10093(class_2350 d) {
        return method_10069(d.method_10148(), d.method_10164(), d.method_10165());
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    public class_2338 method_10078() { return method_10069(1, 0, 0); }

    public class_2338 method_10072() { return method_10069(0, 0, 1); }

    public class_2338 method_10062() { return this; }

    /** Every position of the box, x fastest, then y, then z (as the game iterates). */
    public static Iterable<class_2338> method_10094(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        int sx = maxX - minX + 1, sy = maxY - minY + 1, sz = maxZ - minZ + 1;
        long total = (long) sx * sy * sz;
        return () -> new Iterator<>() {
            private long i = 0;

            @Override public boolean hasNext() { return sx > 0 && sy > 0 && sz > 0 && i < total; }

            @Override public class_2338 next() {
                if (!hasNext()) throw new NoSuchElementException();
                long n = i++;
                int x = (int) (n % sx);
                long r = n / sx;
                int y = (int) (r % sy);
                int z = (int) (r / sy);
                // Each step builds a new position, unlike the game, which hands out one mutable
                // position that changes on every step.
                return new class_2338(minX + x, minY + y, minZ + z);
            }
        };
    }
}
