/*
 * After the placement method returns, re-reads the block state at the context's position on a
 * server world and, when BlocsPoses.aMarquer accepts that state, records the position in the store
 * that BlocsPoses.de returns for that world.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.BlocsPoses;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marque dans {@link BlocsPoses} les blocs posés par un joueur.
 */
@Mixin(class_1747.class)
public class BlockItemMetiersMixin {

    @Inject(method = "place(Lnet/minecraft/item/ItemPlacementContext;)Lnet/minecraft/util/ActionResult;", at = @At("RETURN"))
    private void lrmfixes$marquer(class_1750 contexte, CallbackInfoReturnable<class_1269> cir) {
        // Nothing is marked when method_8036 is null, when the returned result fails method_23665,
        // or when the world is not a class_3218.
        if (contexte.method_8036() == null || !cir.getReturnValue().method_23665()
                || !(contexte.method_8045() instanceof class_3218 monde)) {
            return;
        }
        // Lu après la pose : on marque l'état réel du bloc posé.
        class_2338 pos = contexte.method_8037();
        class_2680 etat = monde.method_8320(pos);
        if (BlocsPoses.aMarquer(etat)) {
            BlocsPoses.de(monde).marquer(pos);
        }
    }
}
