// Stand-in for Minecraft 1.20.1's EntityView (yarn net.minecraft.world.EntityView), written from this mod's calls.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Entity queries of a world. */
public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();

    /** The nearest player within {@code maxDistance} (any distance when negative) that passes the predicate. */
    default class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        double best = -1.0;
        class_1657 found = null;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best == -1.0 || d < best)) {
                best = d;
                found = p;
            }
        }
        return found;
    }

    default class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (uuid.equals(p.method_5667())) return p;
        return null;
    }
}
