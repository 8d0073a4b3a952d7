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
 * FIX-17. Dans le test de collision de la hitbox d'arme de Spell Engine, un axe
 * de longueur quasi nulle (y compris avec des zeros signes, -0.0) faisait
 * rapporter -separe- et manquer la cible. Un tel axe ne peut separer deux
 * boites : le test repond -non separe-. Les axes non nuls passent intacts.
 * Inerte si Spell Engine n'est pas présent.
 */
@Pseudo
@Mixin(targets = "net.spell_engine.internals.delivery.melee.OrientedBoundingBox", remap = false)
public class SpellEngineObbAxeNulMixin {

    /**
     * Volatile so the once-only log flag is seen across threads.
     */
    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    @Inject(method = "Separated",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$axeNul(class_243[] sommetsA, class_243[] sommetsB, class_243 axe,
                                        CallbackInfoReturnable<Boolean> cir) {
        // Axe nul, quel que soit le SIGNE des zeros : pas de separation.
        if (axe.method_1027() >= 1.0e-12D) return;
        // Exactly Vec3d.ZERO still gets the answer below, but without a log message.
        if (!lrmfixes$dejaDit && !axe.equals(class_243.field_1353)) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-17 fired: Spell Engine hitbox test met a zero-length axis {} "
                    + "that is not Vec3d.ZERO (signed zero), it would have reported -separated- and missed the "
                    + "target; it is now ignored as a separating axis.", axe);
        }
        // Aucun axe nul ne peut separer.
        cir.setReturnValue(false);
    }
}
