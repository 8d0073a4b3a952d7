// Stand-in for More RPG Classes' CustomMethods (net.more_rpg_classes.util.CustomMethods), written from this mod's calls.
package net.more_rpg_classes.util;

import net.minecraft.class_1309;
import net.minecraft.class_4081;

/** Shared helpers of More RPG Classes. */
public final class CustomMethods {

    /**
     * Removes the entity's harmful effects (all of them, or only the non-infinite ones when
     * {@code keepInfinite}); true when one was removed. Its return type changed between releases
     * (void, then boolean), which is what the FIX-01/02 redirects were about.
     */
    public static boolean clearNegativeEffects(class_1309 entity, boolean keepInfinite) {
        return entity.method_6026().removeIf(e -> e.method_5579().method_18792() == class_4081.field_18272
                && !(keepInfinite && e.method_48559()));
    }
}
