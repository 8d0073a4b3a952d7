// Stand-in for Spell Engine's CustomStatusEffect, written from this mod's calls.
package net.spell_engine.api.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/** A plain status effect that other code can construct (the game's constructor is protected). */
public class CustomStatusEffect extends class_1291 {
    public CustomStatusEffect(class_4081 category, int color) {
        super(category, color);
    }
}
