// Stand-in for Spell Engine's SpellInfo, written from this mod's calls.
package net.spell_engine.api.spell;

import net.minecraft.class_2960;

public record SpellInfo(Spell spell, class_2960 id) {
}
