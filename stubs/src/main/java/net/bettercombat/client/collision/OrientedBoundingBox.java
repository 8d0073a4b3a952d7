// Stand-in for Better Combat's OrientedBoundingBox (net.bettercombat.client.collision.OrientedBoundingBox), written from this mod's mixin.
package net.bettercombat.client.collision;

import net.minecraft.class_243;

/**
 * The weapon hitbox: a box with its own axes, tested against another by the separating axis
 * theorem. A zero axis (two parallel edges crossed) is skipped by {@code equals(Vec3d.ZERO)},
 * which misses signed zeros: such an axis then reports "separated" and the swing misses (FIX-17).
 */
public class OrientedBoundingBox {

    public final class_243 center;
    /** The three unit axes and the half-lengths along them. */
    public final class_243[] axes;
    public final double[] extents;
    public final class_243[] vertices = new class_243[8];

    public OrientedBoundingBox(class_243 center, class_243 axisX, class_243 axisY, class_243 axisZ,
                               double halfX, double halfY, double halfZ) {
        this.center = center;
        this.axes = new class_243[] {axisX, axisY, axisZ};
        this.extents = new double[] {halfX, halfY, halfZ};
        int i = 0;
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                for (int sz = -1; sz <= 1; sz += 2) {
                    vertices[i++] = new class_243(
                            center.field_1352 + sx * halfX * axisX.field_1352 + sy * halfY * axisY.field_1352 + sz * halfZ * axisZ.field_1352,
                            center.field_1351 + sx * halfX * axisX.field_1351 + sy * halfY * axisY.field_1351 + sz * halfZ * axisZ.field_1351,
                            center.field_1350 + sx * halfX * axisX.field_1350 + sy * halfY * axisY.field_1350 + sz * halfZ * axisZ.field_1350);
                }
            }
        }
    }

    /** Whether the two boxes overlap: no separating axis among the 6 face normals and 9 edge crossings. */
    public boolean intersects(OrientedBoundingBox other) {
        for (class_243 a : axes) if (Separated(vertices, other.vertices, a)) return false;
        for (class_243 b : other.axes) if (Separated(vertices, other.vertices, b)) return false;
        for (class_243 a : axes) {
            for (class_243 b : other.axes) {
                if (Separated(vertices, other.vertices, cross(a, b))) return false;
            }
        }
        return true;
    }

    private static class_243 cross(class_243 a, class_243 b) {
        return new class_243(a.field_1351 * b.field_1350 - a.field_1350 * b.field_1351,
                a.field_1350 * b.field_1352 - a.field_1352 * b.field_1350,
                a.field_1352 * b.field_1351 - a.field_1351 * b.field_1352);
    }

    private static double dot(class_243 a, class_243 b) {
        return a.field_1352 * b.field_1352 + a.field_1351 * b.field_1351 + a.field_1350 * b.field_1350;
    }

    /** Whether the projections of the two vertex sets on {@code axis} do not overlap. */
    public static boolean Separated(class_243[] vertsA, class_243[] vertsB, class_243 axis) {
        // Parallel edges cross into a zero axis, which separates nothing.
        if (axis.equals(class_243.field_1353)) return false;
        double aMin = Double.POSITIVE_INFINITY, aMax = Double.NEGATIVE_INFINITY;
        double bMin = Double.POSITIVE_INFINITY, bMax = Double.NEGATIVE_INFINITY;
        for (class_243 v : vertsA) {
            double d = dot(v, axis);
            aMin = Math.min(aMin, d);
            aMax = Math.max(aMax, d);
        }
        for (class_243 v : vertsB) {
            double d = dot(v, axis);
            bMin = Math.min(bMin, d);
            bMax = Math.max(bMax, d);
        }
        double longSpan = Math.max(aMax, bMax) - Math.min(aMin, bMin);
        double sumSpan = aMax - aMin + bMax - bMin;
        return longSpan >= sumSpan;
    }
}
