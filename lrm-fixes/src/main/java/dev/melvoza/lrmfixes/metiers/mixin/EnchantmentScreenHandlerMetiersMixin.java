/*
 * While onButtonClick runs, stores the chosen enchantment option in MetiersGarde.LAPIS_ENCHANT so
 * code reached during the click can read it, then resets it to 0.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1657;
import net.minecraft.class_1718;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Note, le temps du clic, quel bouton d'enchantement est choisi (1 à 3, sinon 0).
 */
@Mixin(class_1718.class)
public class EnchantmentScreenHandlerMetiersMixin {

    @Inject(method = "onButtonClick", at = @At("HEAD"))
    private void lrmfixes$avantClic(class_1657 joueur, int id, CallbackInfoReturnable<Boolean> cir) {
        // Ids 0, 1 and 2 become 1, 2 and 3; any other id, such as 3 or -1, gives 0.
        MetiersGarde.LAPIS_ENCHANT.set(id >= 0 && id <= 2 ? id + 1 : 0);
    }

    @Inject(method = "onButtonClick", at = @At("RETURN"))
    private void lrmfixes$apresClic(class_1657 joueur, int id, CallbackInfoReturnable<Boolean> cir) {
        // Clearing it stops a later click from seeing this choice.
        MetiersGarde.LAPIS_ENCHANT.set(0);
    }
}
