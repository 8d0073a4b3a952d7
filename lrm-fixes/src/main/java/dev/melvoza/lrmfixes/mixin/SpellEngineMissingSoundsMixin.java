/*
 * Runs after SpellEngineSounds.register and adds, under the spell_engine namespace, a sound event
 * for each name in LRMFIXES$IDS that the sound registry lacks. Names already present are skipped
 * and logged, and a summary with the number added is logged on every run.
 */
package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-12. Deux mods référencent des identifiants sonores que personne n'enregistre :
 *   - spell_engine:generic_frost_charging  (archers_expansion, « frozen_fusillade »)
 *   - spell_engine:generic_soul_impact     (more_rpg_classes, « wither_pulse_melee »)
 * A la fin de SpellEngineSounds.register(), on enregistre ceux qui manquent encore.
 */
@Pseudo
@Mixin(targets = "net.spell_engine.fx.SpellEngineSounds", remap = false)
public class SpellEngineMissingSoundsMixin {

    private static final String[] LRMFIXES$IDS = {
            "generic_frost_charging", "generic_soul_impact"};

    @Inject(method = "register", at = @At("TAIL"), remap = false)
    private static void lrmfixes$sonsManquants(CallbackInfo ci) {
        int ajoutes = 0;
        for (String nom : LRMFIXES$IDS) {
            class_2960 id = new class_2960("spell_engine", nom);
            // method_10250 checks whether the id is already registered, so Spell Engine's own
            // registration is never registered a second time.
            if (class_7923.field_41172.method_10250(id)) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-12: {} already registered by Spell Engine - nothing to do", id);
                continue;
            }
            // The sound event is built from the same id it is registered under.
            class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
            ajoutes++;
        }
        // The count can be 0, 1 or 2; if Spell Engine already registers one of the two names,
        // ajoutes ends at 1, yet the message still names both sounds.
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-12 fired: registered {} missing Spell Engine sound(s) "
                + "(generic_frost_charging for archers_expansion frozen_fusillade, "
                + "generic_soul_impact for more_rpg_classes wither_pulse_melee)", ajoutes);
    }
}
