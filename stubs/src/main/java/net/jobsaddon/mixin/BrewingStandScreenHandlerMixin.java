// Stand-in for Jobs Addon's brewing stand mixin: a potion a player takes out of a bottle slot pays the brewer.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_1708$class_1711", remap = false)
public class BrewingStandScreenHandlerMixin {
    @Inject(method = "method_7667", at = @At("HEAD"))
    private void jobsaddon$takePotion(class_1657 player, class_1799 stack, CallbackInfo ci) {
        if (!player.method_37908().field_9236) JobHelper.addBrewerXp(player, stack);
    }
}
