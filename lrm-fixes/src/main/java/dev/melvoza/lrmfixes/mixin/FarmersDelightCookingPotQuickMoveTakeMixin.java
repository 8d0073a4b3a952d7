/*
 * Wraps the output slot's method_7667 call inside the cooking pot menu's method_7601 and changes
 * only its stack argument. QuickMoveTake.pileDeplacee chooses that stack from the method's first
 * local stack and the original argument, and the wrapped call then runs as before.
 */
package dev.melvoza.lrmfixes.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.melvoza.lrmfixes.compat.QuickMoveTake;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu", remap = false)
public class FarmersDelightCookingPotQuickMoveTakeMixin {

    @WrapOperation(method = "method_7601", at = @At(value = "INVOKE", remap = false,
            target = "Lnet/minecraft/class_1735;method_7667(Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;)V"),
            remap = false)
    private void lrmfixes$vraiePile(class_1735 caseDeSortie, class_1657 joueur, class_1799 pile,
                                    Operation<Void> original,
                                    @Local(ordinal = 0) class_1799 copie) {
        // La case de sortie recoit la pile reellement deplacee.
        original.call(caseDeSortie, joueur, QuickMoveTake.pileDeplacee(
                "cooking pot", copie, pile));
    }
}
