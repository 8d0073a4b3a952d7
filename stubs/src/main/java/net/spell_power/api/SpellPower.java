// Stand-in for Spell Power's SpellPower (net.spell_power.api.SpellPower), written from this mod's calls.
package net.spell_power.api;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class SpellPower {
    /** Base values of the critical attributes, in percent, used when the entity has no such attribute. */
    private static final double BASE_CRITICAL_CHANCE = 5;
    private static final double BASE_CRITICAL_DAMAGE = 50;

    /** A school's power for an entity: base value, critical chance (0..1 scale) and critical damage multiplier. */
    public record Result(SpellSchool school, double baseValue, double criticalChance, double criticalDamage) {
    }

    public static Result getSpellPower(SpellSchool school, class_1309 entity) {
        double base = value(entity, attributeOf(school), 0);
        double chance = value(entity, attribute("critical_chance"), BASE_CRITICAL_CHANCE) / 100.0;
        double damage = 1 + value(entity, attribute("critical_damage"), BASE_CRITICAL_DAMAGE) / 100.0;
        return new Result(school, base, chance, damage);
    }

    private static class_1320 attributeOf(SpellSchool school) {
        if (school.ownedAttribute() != null) {
            return school.ownedAttribute();
        }
        return school.attributeEntry == null ? null : school.attributeEntry.comp_349();
    }

    private static class_1320 attribute(String name) {
        return class_7923.field_41190.method_10223(new class_2960("spell_power", name));
    }

    private static double value(class_1309 entity, class_1320 attribute, double absent) {
        if (attribute == null || !entity.method_6127().method_27306(attribute)) {
            return absent;
        }
        return entity.method_26825(attribute);
    }
}
