// Stand-in for Spell Power's SchoolFilteredEnchantment (net.spell_power.internals.SchoolFilteredEnchantment), written from this mod's calls.
package net.spell_power.internals;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_6862;
import net.spell_power.api.SpellSchool;
import net.spell_power.config.EnchantmentsConfig;

/**
 * A spell power enchantment for some schools. The legacy constructor (taking an Operation and the config itself)
 * and the legacy {@code operation} / {@code tagId} fields are grafted by the mod's DkCompatPlugin; the constructor
 * below is the one that graft delegates to.
 */
public class SchoolFilteredEnchantment extends AmplifierEnchantment {
    /** Items must be in this tag to take the enchantment; null means no tag is required. */
    private class_6862<class_1792> requiredTag;

    public SchoolFilteredEnchantment(class_1887.class_1888 rarity, Supplier<EnchantmentsConfig.PowerEnchantmentConfig> config,
                                     Set<SpellSchool> schools, class_1886 target, class_1304[] slotTypes) {
        // Drops the config and schools arguments here; Spell Power's enchantment keeps and uses
        // them.
        super(rarity, target, slotTypes);
    }

    public void requireTag(class_6862<class_1792> tag) {
        this.requiredTag = tag;
    }
}
