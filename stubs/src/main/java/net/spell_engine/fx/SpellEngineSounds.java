// Stand-in for Spell Engine's SpellEngineSounds, written from this mod's calls.
package net.spell_engine.fx;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class SpellEngineSounds {
    public record Entry(class_2960 id, class_3414 soundEvent) {
        public Entry(String name) {
            this(new class_2960("spell_engine", name), class_3414.method_47908(new class_2960("spell_engine", name)));
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<>();

    public static final Entry SPELLBOOK_EQUIP = add(new Entry("spellbook_equip"));

    private static Entry add(Entry entry) {
        ENTRIES.add(entry);
        return entry;
    }

    /** Registers every Spell Engine sound in the sound event registry (called once, by Spell Engine's initializer). */
    public static void register() {
        for (Entry entry : ENTRIES) {
            class_2378.method_10230(class_7923.field_41172, entry.id(), entry.soundEvent());
        }
    }
}
