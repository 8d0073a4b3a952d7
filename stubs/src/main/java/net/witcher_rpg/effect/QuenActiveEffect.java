// Stand-in for Witcher RPG's QuenActiveEffect (net.witcher_rpg.effect.QuenActiveEffect), written from this mod's (unlisted) mixin.
package net.witcher_rpg.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

import net.more_rpg_classes.util.CustomMethods;

/** The active Quen shield: cleanses harmful effects when applied and on every update. */
public class QuenActiveEffect extends class_1291 {

    public QuenActiveEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        CustomMethods.clearNegativeEffects(entity, true);
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        CustomMethods.clearNegativeEffects(entity, true);
    }
}
