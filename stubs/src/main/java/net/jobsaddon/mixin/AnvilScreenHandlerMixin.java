// Stand-in for Jobs Addon's anvil mixin: an item a player takes out of an anvil pays the smither.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1706.class, remap = false)
public class AnvilScreenHandlerMixin {
    @Inject(method = "method_24923", at = @At("HEAD"))
    private void jobsaddon$takeOutput(class_1657 player, class_1799 stack, CallbackInfo ci) {
        if (!player.method_37908().field_9236) JobHelper.addSmitherXp(player, stack);
    }
}
