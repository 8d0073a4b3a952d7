package dev.melvoza.lrmfixes.betterend.mixin;

import dev.melvoza.lrmfixes.betterend.EternalPortalNether;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-24 : le retour par le portail eternel du Nether. getTeleportTarget donne la cible
 * du changement de dimension : si EternalPortalNether en fournit une, elle remplace celle d'origine.
 */
@Mixin(class_1297.class)
public abstract class EntityEndPortalMixin {

    @Inject(method = "getTeleportTarget", at = @At("HEAD"), cancellable = true)
    private void lrmfixes$retourAuPortailEternel(class_3218 destination, CallbackInfoReturnable<class_5454> cir) {
        // A null result keeps the original target, because the method only cancels when it returns
        // a value.
        class_5454 t = EternalPortalNether.retour((class_1297) (Object) this, destination);
        if (t != null) cir.setReturnValue(t);
    }
}
