// Stand-in for Jobs Addon's sweet berry bush mixin: berries a player picks by hand pay the farmer for the harvest.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3830;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_3830.class, remap = false)
public class SweetBerryBushBlockMixin {
    @Inject(method = "method_9534", at = @At("HEAD"))
    private void jobsaddon$harvest(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (!world.field_9236 && state.method_11654(class_3830.field_17000) > 1) JobHelper.addFarmerBlockDropXp(player, pos, state);
    }
}
