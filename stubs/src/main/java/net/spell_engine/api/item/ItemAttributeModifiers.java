// Stand-in for Spell Engine's item attribute modifier set, written from this mod's calls.
package net.spell_engine.api.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;

/** The attribute modifiers a Spell Engine item gives, per equipment slot. */
public class ItemAttributeModifiers {
    private final Map<class_1304, Multimap<class_1320, class_1322>> bySlot = new HashMap<>();

    public ItemAttributeModifiers put(class_1304 slot, class_1320 attribute, class_1322 modifier) {
        bySlot.computeIfAbsent(slot, s -> LinkedHashMultimap.create()).put(attribute, modifier);
        return this;
    }

    /** The modifiers of the slot, read-only (empty when the slot has none). */
    public Multimap<class_1320, class_1322> forSlot(class_1304 slot) {
        Multimap<class_1320, class_1322> modifiers = bySlot.get(slot);
        return modifiers == null ? ImmutableMultimap.of() : Multimaps.unmodifiableMultimap(modifiers);
    }
}
