package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-17, pour la hitbox d'arme de Better Combat. Un axe de longueur quasi nulle
 * (y compris avec des zeros signes, -0.0) ne peut separer deux boites : le test
 * repond alors -non separe-. Les axes non nuls passent intacts. Inerte hors
 * Better Combat.
 */
@Pseudo
@Mixin(targets = "net.bettercombat.client.collision.OrientedBoundingBox", remap = false)
public class BetterCombatObbAxeNulMixin {

    /**
     * Volatile so one thread's logging is seen by the others; the message is logged at most about
     * once.
     */
    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    @Inject(method = "Separated",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$axeNul(class_243[] sommetsA, class_243[] sommetsB, class_243 axe,
                                        CallbackInfoReturnable<Boolean> cir) {
        // Axe nul, quel que soit le SIGNE des zeros : pas de separation.
        if (axe.method_1027() >= 1.0e-12D) return;
        // Only a near-zero axis that is not exactly Vec3d.ZERO is logged, for example (-0.0, 0,
        // 0).
        if (!lrmfixes$dejaDit && !axe.equals(class_243.field_1353)) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-17 fired (Better Combat): "
                    + "weapon hitbox test met a zero-length axis {} that is not "
                    + "Vec3d.ZERO (signed zero), the swing would have hit "
                    + "nothing; it is now ignored as a separating axis.", axe);
        }
        // Cancels the original test and answers not separated, so the swing can still hit.
        cir.setReturnValue(false);
    }
}
