// Stand-in for Jobs Addon's enchanting table mixin: an enchantment a player buys pays the brewer one XP per level.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1718;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1718.class, remap = false)
public class EnchantmentScreenHandlerMixin {
    @Inject(method = "method_7604", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1263;method_5431()V"))
    private void jobsaddon$enchant(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
        if (!player.method_37908().field_9236) JobHelper.addBrewerEnchantmentXp(player, id + 1);
    }
}
