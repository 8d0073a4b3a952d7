package dev.melvoza.lrmfixes.conflits.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * FIX-23 : First Person Model remplace le {@code isHidden()} qu'Iris/Sodium ajoute aux parties
 * de modele ; une partie cachee par le jeu doit de nouveau etre sautee par le rendu d'entites
 * de Sodium.
 */
@Mixin(value = class_630.class, priority = 1100)
public abstract class ModelPartCacheMixin {

    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    /**
     * Rend aussi vrai quand le jeu a cache la partie. {@code remap = false} : {@code isHidden()}
     * n'est pas une methode du jeu.
     */
    @SuppressWarnings("target")
    @ModifyReturnValue(method = "isHidden()Z", at = @At("RETURN"), remap = false)
    private boolean lrmfixes$cacheDuJeu(boolean original) {
        // An original true is kept; this only adds hiding and never reveals a part.
        if (original) return true;
        class_630 soi = (class_630) (Object) this;
        // Journalise seulement la premiere partie ainsi reparee.
        if (soi.field_38456) {
            if (!lrmfixes$dejaDit) {
                lrmfixes$dejaDit = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-23 fired: a model part hidden by the game is "
                        + "now skipped by Sodium's entity renderer again (First Person Model's "
                        + "isHidden() had replaced Iris/Sodium's).");
            }
            return true;
        }
        return false;
    }
}
