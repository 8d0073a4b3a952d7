// Stand-in for Spell Engine's SpellContainer, written from this mod's calls.
package net.spell_engine.api.spell.container;

import java.util.List;

import net.minecraft.class_2960;

/** What an item offers to cast: its content type, pool, slot, size and the ids of its spells. */
public record SpellContainer(ContentType content, String pool, String slot, int max_spell_count, List<String> spell_ids) {

    public enum ContentType {
        NONE, MAGIC, ARCHERY
    }

    public SpellContainer {
        spell_ids = spell_ids == null ? List.of() : List.copyOf(spell_ids);
    }

    /** A copy of this container holding the given spell ids. */
    public SpellContainer withSpellIds(List<class_2960> ids) {
        return new SpellContainer(content, pool, slot, max_spell_count, ids.stream().map(class_2960::toString).toList());
    }
}
