// Stand-in for Minecraft 1.20.1's Vec3i (yarn net.minecraft.util.math.Vec3i), written from this mod's calls.
package net.minecraft;

/** Three integer coordinates. */
public class class_2382 implements Comparable<class_2382> {
    private final int x;
    private final int y;
    private final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }

    public int method_10264() { return y; }

    public int method_10260() { return z; }

    public String method_23854() { return x + ", " + y + ", " + z; }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof class_2382 v && x == v.x && y == v.y && z == v.z);
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    /**
     * Uses Integer.compare, where the game subtracts coordinates, so the sign matches except when
     * a difference overflows int.
     */
    @Override public int compareTo(class_2382 o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
