/*
 * Brackets the two ways the TNT block reacts to a player, a use on the block and a projectile hit,
 * with MetiersGarde.entrerTnt before and sortirTnt after, so MetiersGarde knows while a TNT is
 * being lit. Both paths use the same pair of calls, and each entry is matched by an exit on the
 * same method.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2530;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Un joueur allume une TNT, en main ou par un projectile enflammé : l'XP de mineur versée pendant
 * l'allumage est retenue puis portée par la TNT (FIX-31).
 */
@Mixin(class_2530.class)
public class TntBlockMetiersMixin {

    /**
     * HEAD of onUse: set before any lighting step of a use on the block.
     */
    @Inject(method = "onUse", at = @At("HEAD"))
    private void lrmfixes$entrer(class_2680 etat, class_1937 monde, class_2338 pos, class_1657 joueur,
                                 class_1268 main, class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.entrerTnt();
    }

    @Inject(method = "onUse", at = @At("RETURN"))
    private void lrmfixes$sortir(class_2680 etat, class_1937 monde, class_2338 pos, class_1657 joueur,
                                 class_1268 main, class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.sortirTnt();
    }

    /**
     * The projectile path, for a projectile striking the block, gets the same bracket as a use by
     * hand.
     */
    @Inject(method = "onProjectileHit", at = @At("HEAD"))
    private void lrmfixes$entrerTir(class_1937 monde, class_2680 etat, class_3965 coup, class_1676 projectile,
                                    CallbackInfo ci) {
        MetiersGarde.entrerTnt();
    }

    /**
     * RETURN of a void method: runs at each normal end of onProjectileHit.
     */
    @Inject(method = "onProjectileHit", at = @At("RETURN"))
    private void lrmfixes$sortirTir(class_1937 monde, class_2680 etat, class_3965 coup, class_1676 projectile,
                                    CallbackInfo ci) {
        MetiersGarde.sortirTnt();
    }
}
