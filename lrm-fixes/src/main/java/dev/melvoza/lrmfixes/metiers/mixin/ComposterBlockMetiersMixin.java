/*
 * Brackets each player use of a composter between MetiersGarde.entrerComposteur and
 * sortirComposteur, so whatever MetiersGarde records is set while the block's onUse runs; the two
 * calls must stay paired.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3962;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Le temps qu'un joueur utilise un composteur, les règles du composteur s'appliquent (FIX-26).
 */
@Mixin(class_3962.class)
public class ComposterBlockMetiersMixin {

    /**
     * HEAD runs before any of onUse, so everything onUse triggers already sees the composter
     * state.
     */
    @Inject(method = "onUse", at = @At("HEAD"))
    private void lrmfixes$entrer(class_2680 etat, class_1937 monde, class_2338 pos, class_1657 joueur,
                                 class_1268 main, class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.entrerComposteur();
    }

    /**
     * RETURN injects before each return of onUse, so every normal exit closes what HEAD opened.
     */
    @Inject(method = "onUse", at = @At("RETURN"))
    private void lrmfixes$sortir(class_2680 etat, class_1937 monde, class_2338 pos, class_1657 joueur,
                                 class_1268 main, class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.sortirComposteur();
    }
}
