// Stand-in for Spell Engine's SpellContainerSource, written from this mod's calls.
package net.spell_engine.internals.container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.registry.SpellRegistry;

/**
 * The spells a player can cast, kept per player: rebuilt by {@link #update} when marked dirty, from the
 * container assigned to the held item's id (this stand-in reads the main hand only).
 */
public final class SpellContainerSource {
    private static final Map<class_1657, List<class_6880<Spell>>> ACTIVE = new WeakHashMap<>();
    private static final Set<class_1657> DIRTY = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized List<class_6880<Spell>> activeSpellsOf(class_1657 player) {
        return ACTIVE.computeIfAbsent(player, SpellContainerSource::collect);
    }

    public static synchronized void setDirtyServerSide(class_1657 player) {
        DIRTY.add(player);
    }

    public static synchronized void update(class_1657 player) {
        if (DIRTY.remove(player) || !ACTIVE.containsKey(player)) {
            ACTIVE.put(player, collect(player));
        }
    }

    private static List<class_6880<Spell>> collect(class_1657 player) {
        class_1799 stack = player.method_6047();
        if (stack == null || stack.method_7960()) {
            return List.of();
        }
        SpellContainer container = SpellAssignments.book_containers.get(class_7923.field_41178.method_10221(stack.method_7909()));
        if (container == null) {
            return List.of();
        }
        List<class_6880<Spell>> spells = new ArrayList<>();
        for (String id : container.spell_ids()) {
            class_2960 spellId = class_2960.method_12829(id);
            if (spellId != null) {
                SpellRegistry.from(spellId).ifPresent(spells::add);
            }
        }
        return List.copyOf(spells);
    }
}
