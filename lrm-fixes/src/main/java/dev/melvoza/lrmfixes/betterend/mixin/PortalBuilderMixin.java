/*
 * Replaces the starting position Better End's PortalBuilder.getStartingPos uses for its arrival
 * search: when EternalPortalNether.pointArrivee returns a position, that position is returned
 * before the original code runs.
 */
package dev.melvoza.lrmfixes.betterend.mixin;

import dev.melvoza.lrmfixes.betterend.EternalPortalNether;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2784;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-24 : point de depart de la recherche d'arrivee de Better End. si
 * EternalPortalNether.pointArrivee en donne un, il remplace celui d'origine.
 */
@Pseudo
@Mixin(targets = "org.betterx.betterend.portal.PortalBuilder", remap = false)
public abstract class PortalBuilderMixin {

    /**
     * The full descriptor picks this exact overload, and cancellable is required for
     * setReturnValue below to end the call early.
     */
    @Inject(method = "getStartingPos(Lnet/minecraft/class_1937;Lnet/minecraft/class_1937;Lnet/minecraft/class_1297;Lnet/minecraft/class_2784;)Lnet/minecraft/class_2338;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$versLeStrongholdDuNether(
            class_1937 entityWorld, class_1937 targetWorld, class_1297 entity, class_2784 border,
            CallbackInfoReturnable<class_2338> cir) {
        // Arguments pass through unchanged, so pointArrivee alone decides which worlds or entities
        // get a replaced start.
        class_2338 p = EternalPortalNether.pointArrivee(entityWorld, targetWorld, entity, border);
        // On null nothing is set and Better End computes its own start.
        if (p != null) cir.setReturnValue(p);
    }
}
