// Stand-in for Spell Engine's SpellBookTrinketItem, written from this mod's calls.
package net.spell_engine.fabric.compat.trinkets;

import dev.emi.trinkets.api.TrinketItem;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.spell_engine.api.item.trinket.SpellBookItem;

/** A spell book worn in the spell book trinket slot; its pool is named after the book's own item id. */
public class SpellBookTrinketItem extends TrinketItem implements SpellBookItem {
    /** The equip sound is not played here. */
    public SpellBookTrinketItem(class_1792.class_1793 settings, class_3414 equipSound) {
        super(settings);
    }

    @Override
    public class_2960 getPoolId() {
        return class_7923.field_41178.method_10221(this);
    }
}
