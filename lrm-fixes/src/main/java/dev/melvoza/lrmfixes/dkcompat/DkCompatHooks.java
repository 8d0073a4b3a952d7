package dev.melvoza.lrmfixes.dkcompat;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1320;
import net.minecraft.class_270;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.spell_power.api.SpellSchool;
import net.spell_power.config.EnchantmentsConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Target of the hooks that {@link dev.melvoza.lrmfixes.dkcompat.mixin.DkCompatPlugin} grafts
 * into Spell Engine and Spell Power bytecode.
 */
public final class DkCompatHooks {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    private DkCompatHooks() {
    }

    /**
     * Body of the grafted {@code TargetHelper.allowedToHurt}: allowed unless both entities are on
     * the same team and that team forbids friendly fire.
     */
    public static boolean allowedToHurt(class_1297 shooter, class_1297 target) {
        class_270 teamOfShooter = shooter.method_5781();
        class_270 teamOfTarget = target.method_5781();
        // A shooter without a team may always hurt; method_1206 is checked against a possibly null
        // target team.
        return teamOfShooter == null || !teamOfShooter.method_1206(teamOfTarget) || teamOfShooter.method_1205();
    }

    /**
     * The attribute of a spell school: its owned attribute, else the value of its attribute entry,
     * or null when there is no entry or it is not bound yet.
     */
    public static class_1320 attributeOf(SpellSchool school) {
        class_1320 owned = school.ownedAttribute();
        if (owned != null) {
            return owned;
        }
        // Read after ownedAttribute, so a school with an owned attribute never depends on its
        // entry being bound.
        class_6880<class_1320> entry = school.attributeEntry;
        if (entry == null) {
            return null;
        }
        try {
            return entry.comp_349();
        } catch (IllegalStateException unboundEntry) {
            return null;
        }
    }

    /**
     * Wraps the legacy enchantment config, or a default one when it is null, in the
     * {@code Supplier} that the current {@code SchoolFilteredEnchantment} constructor takes.
     */
    public static Supplier<EnchantmentsConfig.PowerEnchantmentConfig> legacyEnchantmentConfig(
            EnchantmentsConfig.PowerEnchantmentConfig config) {
        // The config is resolved once, so every get() of the supplier returns the same instance.
        EnchantmentsConfig.PowerEnchantmentConfig resolved = config != null
                ? config : new EnchantmentsConfig.PowerEnchantmentConfig();
        return () -> resolved;
    }

    /**
     * Links a school without attribute entry to the registry entry of its owned attribute, if that
     * attribute is already registered. Failures are logged, not thrown.
     */
    public static void linkLateSchool(SpellSchool school) {
        // Returns early when an entry exists, so repeated calls at init and server start do not
        // relink or relog.
        if (school == null || school.attributeEntry != null) {
            return;
        }
        class_1320 owned = school.ownedAttribute();
        if (owned == null) {
            return;
        }
        try {
            // Looks up the registry key of the attribute object, then its registry entry; an
            // unregistered attribute leaves the school untouched.
            class_7923.field_41190.method_29113(owned)
                    .flatMap(class_7923.field_41190::method_40264)
                    .ifPresent(entry -> {
                        school.attributeEntry = entry;
                        LOGGER.info("[LRM Fixes] FIX-09 spell school {} linked to its already registered attribute {}",
                                school.id, entry.method_40237().method_29177());
                    });
        } catch (RuntimeException e) {
            LOGGER.warn("[LRM Fixes] FIX-09 linking spell school {} postponed to server start: {}",
                    school.id, e.toString());
        }
    }
}
