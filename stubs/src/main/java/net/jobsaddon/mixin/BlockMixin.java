// Stand-in for Jobs Addon's block mixin: a block a player broke pays the miner, lumberjack and farmer.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_2248.class, remap = false)
public class BlockMixin {
    @Inject(method = "method_9576", at = @At("HEAD"))
    private void jobsaddon$onBreak(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, CallbackInfo ci) {
        if (world.field_9236) return;
        JobHelper.addMinerXp(player, pos, state);
        JobHelper.addLumberjackXp(player, pos, state);
        JobHelper.addFarmerBlockDropXp(player, pos, state);
    }
}
