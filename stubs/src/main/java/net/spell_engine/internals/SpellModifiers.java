// Stand-in for Spell Engine's SpellModifiers, written from this mod's calls.
package net.spell_engine.internals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.container.SpellContainerSource;

/** The modifiers the caster's active spells apply to a spell (matched by {@code spell_pattern}). */
public final class SpellModifiers {
    public static List<Spell.Modifier> of(class_1657 caster, class_6880<Spell> spell) {
        List<Spell.Modifier> found = new ArrayList<>();
        String id = spell.method_40230().map(key -> key.method_29177().toString()).orElse(null);
        if (id == null) {
            return found;
        }
        for (class_6880<Spell> active : SpellContainerSource.activeSpellsOf(caster)) {
            Spell source = active.comp_349();
            if (source == null || source.modifiers == null) {
                continue;
            }
            for (Spell.Modifier modifier : source.modifiers) {
                if (modifier != null && modifier.spell_pattern != null && id.matches(modifier.spell_pattern)) {
                    found.add(modifier);
                }
            }
        }
        return found;
    }

    /** The modifiers for one impact of the spell on a target; this stand-in applies every spell modifier to each impact. */
    public static List<Spell.Modifier> ofImpact(class_1657 caster, class_6880<Spell> spell, Spell.Impact impact, class_1297 target) {
        return of(caster, spell);
    }
}
