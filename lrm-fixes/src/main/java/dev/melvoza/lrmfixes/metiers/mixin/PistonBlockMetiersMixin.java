/*
 * Carries player-placed marks along when a piston moves blocks. The wrapper around the moved-block
 * list records the destination of each marked block in MetiersGarde.PISTON_DESTINATIONS. The
 * RETURN hook marks those destinations if the move returned true, then clears the list. Both hooks
 * run within one move call and share that list.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.melvoza.lrmfixes.metiers.BlocsPoses;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;
import net.minecraft.class_2674;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Un bloc posé par un joueur garde sa marque quand un piston le déplace (FIX-28).
 */
@Mixin(class_2665.class)
public class PistonBlockMetiersMixin {

    /**
     * Note la destination de chaque bloc marqué que le piston va déplacer.
     */
    @WrapOperation(method = "move",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/block/piston/PistonHandler;getMovedBlocks()Ljava/util/List;"))
    private List<class_2338> lrmfixes$suivre(class_2674 handler, Operation<List<class_2338>> original,
                                            @Local(argsOnly = true) class_1937 monde,
                                            @Local(argsOnly = true) class_2350 dir,
                                            @Local(argsOnly = true) boolean pousse) {
        // The original list is returned untouched; it is only read here.
        List<class_2338> blocs = original.call(handler);
        if (monde instanceof class_3218 serveur) {
            BlocsPoses b = BlocsPoses.de(serveur);
            // With no marks in this world, the scan is skipped and no destinations are noted.
            if (!b.vide()) {
                // en tirant, les blocs vont dans le sens opposé
                class_2350 sens = pousse ? dir : dir.method_10153();
                List<class_2338> dest = MetiersGarde.PISTON_DESTINATIONS.get();
                for (class_2338 p : blocs) {
                    if (b.estPose(p)) {
                        // The destination is one step along sens; for example, pushing east moves
                        // a marked block at x=10 to x=11.
                        class_2338 d = p.method_10093(sens).method_10062();
                        // Duplicates are skipped, so each destination appears in the list once.
                        if (!dest.contains(d)) {
                            dest.add(d);
                        }
                    }
                }
            }
        }
        return blocs;
    }

    /**
     * Si le mouvement a réussi, marque les destinations notées ; dans tous les
     * cas, vide la liste.
     */
    @Inject(method = "move", at = @At("RETURN"))
    private void lrmfixes$poserMarques(class_1937 monde, class_2338 pos, class_2350 dir,
                                        boolean pousse,
                                        CallbackInfoReturnable<Boolean> cir) {
        List<class_2338> dest = MetiersGarde.PISTON_DESTINATIONS.get();
        if (dest.isEmpty()) {
            return; // aucun bloc marqué déplacé
        }
        // Marks are added only when move returned true on a class_3218 world; a failed move adds
        // none.
        if (cir.getReturnValueZ() && monde instanceof class_3218 serveur) {
            BlocsPoses b = BlocsPoses.de(serveur);
            for (class_2338 d : dest) {
                b.marquer(d);
            }
            MetiersGarde.signaler("FIX-28 (piston)",
                    "a placed block moved by a piston kept its mark");
        }
        // Cleared whether or not the move succeeded, so no destinations carry over into the next
        // move call.
        dest.clear();
    }
}
