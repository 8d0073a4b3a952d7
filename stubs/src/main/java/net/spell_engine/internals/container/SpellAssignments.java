// Stand-in for Spell Engine's SpellAssignments, written from this mod's calls.
package net.spell_engine.internals.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.spell_engine.api.spell.container.SpellContainer;

public final class SpellAssignments {
    /** Spell containers by item id. */
    public static final Map<class_2960, SpellContainer> book_containers = new ConcurrentHashMap<>();
}
