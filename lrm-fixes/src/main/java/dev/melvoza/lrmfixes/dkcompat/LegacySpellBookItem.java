/*
 * Spell book trinket item that holds two pool ids. `getPoolId` returns the first one, overriding
 * `SpellBookItem`, while the second is readable only through `getModernPoolId`. Equipping plays
 * Spell Engine's spell book equip sound.
 */
package dev.melvoza.lrmfixes.dkcompat;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.spell_engine.api.item.trinket.SpellBookItem;
import net.spell_engine.fabric.compat.trinkets.SpellBookTrinketItem;
import net.spell_engine.fx.SpellEngineSounds;

/**
 * Spell book trinket that carries a legacy pool id next to its current one.
 */
public class LegacySpellBookItem extends SpellBookTrinketItem implements SpellBookItem {

    private final class_2960 poolId;
    private final class_2960 modernPoolId;

    public LegacySpellBookItem(class_2960 poolId, class_2960 modernPoolId, class_1792.class_1793 settings) {
        super(settings, SpellEngineSounds.SPELLBOOK_EQUIP.soundEvent());
        this.poolId = poolId;
        this.modernPoolId = modernPoolId;
    }

    @Override
    public class_2960 getPoolId() {
        return poolId;
    }

    public class_2960 getModernPoolId() {
        return modernPoolId;
    }
}
