// Stand-in for Elemental Wizards RPG's CleansingWaterEffect (net.elemental_wizards_rpg.effect.CleansingWaterEffect), written from this mod's (unlisted) mixin.
package net.elemental_wizards_rpg.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

import net.more_rpg_classes.util.CustomMethods;

/** Cleansing Water: removes harmful effects when applied. */
public class CleansingWaterEffect extends class_1291 {

    public CleansingWaterEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        CustomMethods.clearNegativeEffects(entity, false);
    }
}
