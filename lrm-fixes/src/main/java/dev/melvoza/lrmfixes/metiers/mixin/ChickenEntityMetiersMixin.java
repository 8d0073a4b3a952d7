/*
 * Tags the item entity that a chicken's movement tick gets back from dropItem with the
 * MetiersGarde.PONTE command tag, then hands that same entity on to the rest of the tick.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1428;
import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Marque l'œuf pondu par une poule : son ramassage paie le fermier (FIX-37).
 */
@Mixin(class_1428.class)
public class ChickenEntityMetiersMixin {

    @ModifyExpressionValue(method = "tickMovement",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/entity/passive/ChickenEntity;dropItem(Lnet/minecraft/item/ItemConvertible;)Lnet/minecraft/entity/ItemEntity;"))
    private class_1542 lrmfixes$ponte(class_1542 oeuf) {
        // A null result from dropItem is passed through untagged.
        if (oeuf != null) {
            oeuf.method_5780(MetiersGarde.PONTE);
        }
        return oeuf;
    }
}
