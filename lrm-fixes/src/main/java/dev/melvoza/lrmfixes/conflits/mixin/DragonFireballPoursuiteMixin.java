package dev.melvoza.lrmfixes.conflits.mixin;

import dev.melvoza.lrmfixes.LrmFixes;
import dev.melvoza.lrmfixes.conflits.ConflitsAide;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1668;
import net.minecraft.class_1670;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-21 : quand le rework du dragon de Mob AI Tweaks est actif, une boule de feu de dragon
 * poursuit le joueur le plus proche qui vole en elytres, tant qu'il vole.
 */
@Mixin(class_1668.class)
public abstract class DragonFireballPoursuiteMixin {

    @Unique private static volatile boolean lrmfixes$dejaDit = false;
    /**
     * Per fireball: target selection is attempted only on the first tick, whatever its outcome.
     */
    @Unique private boolean lrmfixes$vu = false;
    @Unique private class_1657 lrmfixes$cible = null;

    @SuppressWarnings("ConstantConditions")
    @Inject(method = "tick", at = @At("HEAD"))
    private void lrmfixes$choisirCible(CallbackInfo ci) {
        // The injection sits on the shared parent class; only dragon fireballs are handled.
        if (lrmfixes$vu || !((Object) this instanceof class_1670 soi)) return;

        class_1297 tireur = soi.method_24921();
        if (tireur != null && tireur.method_5864() == class_1299.field_6116
                && ConflitsAide.reworkDuDragon()) {
            // La cible n'est choisie qu'au premier tick de la boule de feu.
            lrmfixes$cible = soi.method_37908().method_8604(
                    soi.method_23317(), soi.method_23318(), soi.method_23321(), 128.0,
                    e -> e instanceof class_1657 p && !p.method_7325() && !p.method_7337()
                            && p.method_6128());
            // Journalise seulement la premiere poursuite.
            if (lrmfixes$cible != null && !lrmfixes$dejaDit) {
                lrmfixes$dejaDit = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-21 fired: a dragon fireball locked on {} "
                        + "(flying with elytra), as Mob AI Tweaks' dragon rework does.",
                        lrmfixes$cible.method_5477().getString());
            }
        }
        // Set even when no target was found, so later ticks never retry the search.
        lrmfixes$vu = true;
    }

    /**
     * Oriente la boule de feu vers les yeux de la cible a vitesse constante. Quand la cible
     * ne vole plus, la poursuite cesse et la boule garde sa vitesse actuelle comme
     * acceleration.
     */
    @SuppressWarnings("ConstantConditions")
    @Inject(method = "tick", at = @At("RETURN"))
    private void lrmfixes$poursuivre(CallbackInfo ci) {
        class_1657 cible = lrmfixes$cible;
        if (cible == null) return;
        class_1668 soi = (class_1668) (Object) this;

        // Once the target stops flying the chase ends for good, since the target is cleared and
        // never chosen again.
        if (!cible.method_6128()) {
            lrmfixes$cible = null;
            class_243 v = soi.method_18798();
            // The current velocity becomes the per-tick acceleration so the fireball keeps flying
            // the way it was heading.
            soi.field_7601 = v.field_1352;
            soi.field_7600 = v.field_1351;
            soi.field_7599 = v.field_1350;
        } else {
            // Unit vector from the fireball to the target's eyes.
            class_243 versCible = cible.method_33571().method_1020(soi.method_19538()).method_1029();
            // Scaled by the current speed, so only the direction changes, e.g. a speed of 0.5
            // stays 0.5.
            soi.method_18799(versCible.method_1021(soi.method_18798().method_1033()));
        }
    }
}
