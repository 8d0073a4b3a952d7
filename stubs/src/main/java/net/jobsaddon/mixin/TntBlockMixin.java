// Stand-in for Jobs Addon's TNT mixin: a TNT a player lights pays the miner for the TNT block.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2530;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_2530.class, remap = false)
public class TntBlockMixin {
    @Inject(method = "method_10737", at = @At("HEAD"))
    private static void jobsaddon$prime(class_1937 world, class_2338 pos, class_1309 igniter, CallbackInfo ci) {
        if (!world.field_9236 && igniter instanceof class_1657 player) JobHelper.addMinerXp(player, pos, world.method_8320(pos));
    }
}
