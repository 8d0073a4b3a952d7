// Stand-in for Spell Engine's OrientedBoundingBox, written from this mod's calls.
package net.spell_engine.internals.delivery.melee;

import net.minecraft.class_243;

public class OrientedBoundingBox {
    /**
     * Separating axis test: true when the projections of the two boxes' vertices on the axis do not overlap.
     * Only an axis equal to Vec3d.ZERO is skipped; a signed-zero axis projects everything to 0 and reads "separated".
     */
    public static boolean Separated(class_243[] vertsA, class_243[] vertsB, class_243 axis) {
        if (axis.equals(class_243.field_1353)) {
            return false;
        }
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

    private static double dot(class_243 a, class_243 b) {
        return a.field_1352 * b.field_1352 + a.field_1351 * b.field_1351 + a.field_1350 * b.field_1350;
    }
}
