// Stand-in for Ranged Weapon API's PillagerEntityMixin (net.fabric_extras.ranged_weapon.mixin.ai.PillagerEntityMixin), the mixin this mod's FIX-08 cancels.
package net.fabric_extras.ranged_weapon.mixin.ai;

import net.fabric_extras.ranged_weapon.api.PillagerHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Ranged Weapon API's hook on the pillager's state (PillagerEntity.getState, method_6990), where
 * it lets modded crossbows count as crossbows; here it counts the checks it saw. Mob AI Tweaks
 * rewrites the same method, hence FIX-08.
 */
@Mixin(targets = "net.minecraft.class_1604", remap = false)
public abstract class PillagerEntityMixin {

    @Inject(method = "method_6990", at = @At("HEAD"), remap = false)
    private void ranged_weapon$getState(CallbackInfoReturnable<Object> cir) {
        PillagerHooks.stateChecks++;
    }
}
