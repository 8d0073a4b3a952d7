// Stand-in for Better Combat's OrientedBoundingBox (net.bettercombat.client.collision.OrientedBoundingBox), written from this mod's mixin.
package net.bettercombat.client.collision;

import net.minecraft.class_243;

/**
 * The weapon hitbox: a box with its own axes, tested against another by the separating axis
 * theorem. A zero axis (two parallel edges crossed) is skipped by {@code equals(Vec3d.ZERO)},
 * which misses signed zeros: such an axis then reports "separated" and the swing misses (FIX-17).
 */
public class OrientedBoundingBox {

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
