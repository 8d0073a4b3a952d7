package dev.melvoza.lrmfixes.betterend.mixin;

import dev.melvoza.lrmfixes.betterend.EternalPortalNether;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-24 : meme retour, autre porte. findDimensionEntryPoint de Better End donne le point
 * d'entree dans la dimension cible : si EternalPortalNether.arrivee en fournit un, il le remplace.
 */
@Pseudo
@Mixin(targets = "org.betterx.betterend.portal.TravelerState", remap = false)
public abstract class TravelerStateMixin {

    /**
     * The traveling entity; its current world is passed along as the source world.
     */
    @Shadow(remap = false) @Final public class_1297 entity;

    @Inject(method = "findDimensionEntryPoint(Lnet/minecraft/class_3218;)Lnet/minecraft/class_5454;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$versLaSalleDuPortail(class_3218 targetWorld, CallbackInfoReturnable<class_5454> cir) {
        // A null result keeps Better End's own entry point.
        class_5454 t = EternalPortalNether.arrivee(entity.method_37908(), targetWorld, entity);
        if (t != null) cir.setReturnValue(t);
    }
}
