/*
 * Changes which stack the brewing stand's quickMove reports to the output slot's onTakeItem,
 * leaving the rest of the shift-click as it is.
 */
package dev.melvoza.lrmfixes.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.melvoza.lrmfixes.compat.QuickMoveTake;

import net.minecraft.class_1657;
import net.minecraft.class_1708;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1708.class)
public class BrewingStandQuickMoveTakeMixin {

    @WrapOperation(method = "quickMove", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/screen/slot/Slot;onTakeItem(Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/item/ItemStack;)V"))
    private void lrmfixes$vraiePile(class_1735 caseDeSortie, class_1657 joueur, class_1799 pile,
                                    Operation<Void> original,
                                    @Local(ordinal = 0) class_1799 copie) {
        // La case de sortie recoit la pile reellement deplacee.
        original.call(caseDeSortie, joueur, QuickMoveTake.pileDeplacee("brewing stand", copie, pile));
    }
}
