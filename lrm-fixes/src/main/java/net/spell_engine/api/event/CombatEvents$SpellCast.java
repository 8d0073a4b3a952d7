/*
 * Declares a callback interface whose single method receives one record that bundles the caster,
 * spell info, target list, cast action and progress.
 */
package net.spell_engine.api.event;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.spell_engine.api.spell.SpellInfo;
import net.spell_engine.internals.casting.SpellCast;

public interface CombatEvents$SpellCast {
    void onSpellCast(Args arg);

    public static record Args(class_1657 caster, SpellInfo spell, List<class_1297> targets, SpellCast.Action action, float progress) {
    }
}
