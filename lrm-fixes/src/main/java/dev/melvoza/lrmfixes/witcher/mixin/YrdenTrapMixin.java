package dev.melvoza.lrmfixes.witcher.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-38 — {@code YrdenMagicTrapEntity.isProtected()} called with a null entity
 * (a projectile with no shooter) now returns {@code false} instead of crashing.
 *
 * <p>The log line fires at most once per JVM.
 */
@Pseudo
@Mixin(targets = "net.witcher_rpg.entity.YrdenMagicTrapEntity", remap = false)
public abstract class YrdenTrapMixin {

    /**
     * Unique static keeps the flag off the target's namespace; volatile makes one thread's set
     * visible to others, though two threads may still both log once.
     */
    @Unique
    private static volatile boolean lrmfixes$dejaDit = false;

    @Inject(method = "isProtected(Lnet/minecraft/class_1297;)Z",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$tireurAbsent(class_1297 autre, CallbackInfoReturnable<Boolean> cir) {
        // Only the null argument is intercepted; every non-null call runs the original method.
        if (autre != null) {
            return; // The nominal case is intentionally untouched.
        }
        if (!lrmfixes$dejaDit) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-38 fired: a projectile with no shooter entered a Yrden trap - treated as unprotected instead of crashing the server.");
        }
        // Cancels at HEAD, so the original body, which would dereference the null entity, never
        // runs.
        cir.setReturnValue(false);
    }
}
