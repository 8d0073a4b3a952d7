// Stand-in for Spell Engine's SpellBookItem, written from this mod's calls.
package net.spell_engine.api.item.trinket;

import net.minecraft.class_2960;

public interface SpellBookItem {
    /** The id of the spell pool this book offers. */
    class_2960 getPoolId();
}
