// Stand-in for Spell Engine's Synchronized, written from this mod's calls.
package net.spell_engine.api.effect;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1291;

/** Remembers which status effects are synchronized to clients. */
public final class Synchronized {
    private static final Set<class_1291> SYNCHRONIZED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void configure(class_1291 effect, boolean isSynchronized) {
        if (isSynchronized) {
            SYNCHRONIZED.add(effect);
        } else {
            SYNCHRONIZED.remove(effect);
        }
    }
}
