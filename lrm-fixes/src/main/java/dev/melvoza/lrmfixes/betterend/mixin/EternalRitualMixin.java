package dev.melvoza.lrmfixes.betterend.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.melvoza.lrmfixes.betterend.EternalPortalNether;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-24 : portail eternel de Better End vers le Nether.
 *
 *  - initPortal   : si le monde d'arrivee est le Nether, la sortie est placee dans la
 *                   salle donnee par EternalPortalNether.salleAuRituel.
 *  - activatePortal(monde,pos) : dans le Nether, hors monde du rituel, le portail n'est
 *                   active que si le cadre tient.
 *  - activatePortal(joueur,item) : aucun cadre n'est genere dans le Nether.
 */
@Pseudo
@Mixin(targets = "org.betterx.betterend.rituals.EternalRitual", remap = false)
public abstract class EternalRitualMixin {

    @Shadow(remap = false) private class_1937 world;

    @Shadow(remap = false) private class_2960 targetWorldId;

    @Shadow(remap = false) private class_2338 exit;

    @Shadow(remap = false) private class_2338 center;

    @Shadow(remap = false) private class_1937 getTargetWorld(int idx) { throw new AssertionError(); }

    /** verifie le cadre du portail a cette position. */
    @Shadow(remap = false)
    private boolean checkFrame(class_1937 world, class_2338 pos) { throw new AssertionError(); }

    @Inject(method = "initPortal(Lnet/minecraft/class_1657;Lnet/minecraft/class_2960;I)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$salleDuPortail(class_1657 player, class_2960 targetId, int idx, CallbackInfo ci) {
        class_1937 arrivee = getTargetWorld(idx);
        // Does nothing unless both worlds are known and the arrival world is the Nether.
        if (arrivee == null || world == null || !class_1937.field_25180.equals(arrivee.method_27983())) return;
        // Falls back to the player's block position when the ritual has no center.
        class_2338 salle = EternalPortalNether.salleAuRituel(world, arrivee, center != null ? center : player.method_24515());
        if (salle == null) return; // pas de salle : comportement d'origine.
        // These fields are set before the cancel because the original body, which would set them,
        // no longer runs.
        targetWorldId = targetId;
        exit = salle;
        ci.cancel();
    }

    @Inject(method = "activatePortal(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;I)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$pasDePortailDansLaSalle(class_1937 world, class_2338 pos, int idx, CallbackInfo ci) {
        // Compared by reference: the shadowed world is the ritual's own world.
        if (world == this.world) return;                                    // monde du rituel : comportement d'origine.
        if (!class_1937.field_25180.equals(world.method_27983())) return;   // hors Nether : comportement d'origine.
        // Checks the frame one block below the given position.
        if (!checkFrame(world, pos.method_10074())) ci.cancel();            // dans le Nether : seulement si le cadre tient.
    }

    /** pas de generation de cadre dans le Nether ; ailleurs, l'appel d'origine. */
    @WrapOperation(method = "activatePortal(Lnet/minecraft/class_1657;Lnet/minecraft/class_1792;)V",
            at = @At(value = "INVOKE",
                    target = "Lorg/betterx/betterend/portal/PortalBuilder;generatePortal(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350$class_2351;I)V",
                    remap = false),
            remap = false)
    private void lrmfixes$pasDeCadreDansLeNether(class_1937 world, class_2338 pos, class_2350.class_2351 axis, int idx,
            Operation<Void> original) {
        // Skips generation entirely, so no frame is built and the call has no effect.
        if (class_1937.field_25180.equals(world.method_27983())) return;
        original.call(world, pos, axis, idx);
    }
}
