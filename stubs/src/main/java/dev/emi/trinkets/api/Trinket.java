// Stand-in for Trinkets' Trinket (dev.emi.trinkets.api), written from this mod's calls.
package dev.emi.trinkets.api;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;

public interface Trinket {
    /** The attribute modifiers the worn stack gives; {@code uuid} is the slot's own. None by default. */
    default Multimap<class_1320, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, UUID uuid) {
        // Skips stack NBT modifiers, unlike Trinkets.
        return LinkedHashMultimap.create();
    }
}
