// Stand-in for Spell Power's AmplifierEnchantment (net.spell_power.internals.AmplifierEnchantment), written from this mod's calls.
package net.spell_power.internals;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;

/** An enchantment that amplifies a value; {@link Operation} is named by the legacy constructor DkCompatPlugin grafts. */
public abstract class AmplifierEnchantment extends class_1887 {
    public enum Operation {
        ADD, MULTIPLY
    }

    protected AmplifierEnchantment(class_1887.class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
        super(rarity, target, slotTypes);
    }
}
