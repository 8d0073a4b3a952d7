// Stand-in for Spell Engine's SpellContainers, written from this mod's calls.
package net.spell_engine.api.spell.container;

import java.util.List;

public final class SpellContainers {
    /** The container a melee weapon starts from: no content of its own, no pool, no spells. */
    public static SpellContainer forMeleeWeapon() {
        return new SpellContainer(SpellContainer.ContentType.NONE, "", "", 0, List.of());
    }
}
