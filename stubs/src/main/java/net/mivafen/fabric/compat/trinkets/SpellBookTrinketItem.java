// Stand-in for Spell Engine's SpellBookTrinketItem (net.spell_engine.fabric.compat.trinkets, here net.mivafen), written from this mod's calls.
package net.mivafen.fabric.compat.trinkets;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.mivafen.api.item.trinket.SpellBookItem;

/** A spell book worn in the spell book trinket slot; its pool is named after the book's own item id. */
public class SpellBookTrinketItem extends TrinketItem implements SpellBookItem {
    private final class_3414 equipSound;

    public SpellBookTrinketItem(class_1792.class_1793 settings, class_3414 equipSound) {
        super(settings);
        this.equipSound = equipSound;
    }

    @Override
    public class_2960 getPoolId() {
        return class_7923.field_41178.method_10221(this);
    }

    @Override
    public class_3414 getEquipSound(class_1799 stack, SlotReference slot, class_1309 entity) {
        return equipSound;
    }
}
