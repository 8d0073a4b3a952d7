package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-14. Quand un modificateur de vie maximale est retire, la vie courante peut
 * rester au-dessus du nouveau maximum. Cote serveur, pour toute entite vivante
 * non morte, la vie est ramenee au maximum reel a chaque tick.
 */
@Mixin(class_1309.class)
public abstract class MaxHealthClampMixin {

    /**
     * Volatile flag so the message is logged only once, across entities and threads.
     */
    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    @Inject(method = "tick", at = @At("TAIL"))
    private void lrmfixes$vieAuMax(CallbackInfo ci) {
        class_1309 soi = (class_1309) (Object) this;
        // Runs on the server only, and never on a dead entity, so dying entities are not changed.
        if (soi.method_37908().method_8608() || soi.method_29504()) return;
        float max = soi.method_6063();
        float vie = soi.method_6032();
        // Only lowers health; with 30 health and a max of 20, health becomes 20.
        if (vie > max) {
            soi.method_6033(max);
            if (!lrmfixes$dejaDit) {
                lrmfixes$dejaDit = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-14 fired: {} had {} health for a max of {} "
                        + "(a max health modifier was removed) -> brought down to {}, as vanilla does "
                        + "when Health Boost ends.",
                        soi.method_5477().getString(), vie, max, max);
            }
        }
    }
}
