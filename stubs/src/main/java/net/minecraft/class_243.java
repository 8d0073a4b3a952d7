// Stand-in for Minecraft 1.20.1's Vec3d (yarn net.minecraft.util.math.Vec3d), written from this mod's calls.
package net.minecraft;

/** An immutable 3D vector of doubles. */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1020(class_243 vec) {
        return new class_243(field_1352 - vec.field_1352, field_1351 - vec.field_1351, field_1350 - vec.field_1350);
    }

    public class_243 method_1021(double value) {
        return new class_243(field_1352 * value, field_1351 * value, field_1350 * value);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    /** The unit vector, or ZERO for a vector shorter than 1e-4 (as the game does). */
    public class_243 method_1029() {
        double d = Math.sqrt(method_1027());
        return d < 1.0E-4 ? field_1353 : new class_243(field_1352 / d, field_1351 / d, field_1350 / d);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override public int hashCode() {
        return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
