// Stand-in for Spell Engine's SpellEvents, written from this mod's calls.
package net.spell_engine.api.spell.event;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_6880;
import net.spell_engine.api.event.Event;
import net.spell_engine.api.spell.Spell;

public final class SpellEvents {
    /** Invoked by the casting code for every cast spell. */
    public static final Event<SpellCast> SPELL_CAST = new Event<>();

    public interface SpellCast {
        void onSpellCast(Args args);

        record Args(class_1657 caster, class_6880<Spell> spell, List<class_1297> targets,
                    net.spell_engine.internals.casting.SpellCast.Action action, float progress) {
        }
    }
}
