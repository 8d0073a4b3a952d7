// Stand-in for Jobs Addon's composter mixin: an item a player composts pays the farmer.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3962;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_3962.class, remap = false)
public class ComposterBlockMixin {
    @Inject(method = "method_17756", at = @At("HEAD"))
    private static void jobsaddon$compost(class_1297 user, class_2680 state, class_1936 world, class_2338 pos, class_1799 stack, CallbackInfoReturnable<class_2680> cir) {
        if (user instanceof class_1657 player) JobHelper.addFarmerCraftingXp(player, stack);
    }
}
