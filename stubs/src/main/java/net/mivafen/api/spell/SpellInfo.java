// Stand-in for Spell Engine's SpellInfo, written from this mod's calls.
package net.mivafen.api.spell;

import net.minecraft.class_2960;

public record SpellInfo(Spell spell, class_2960 id) {
}
