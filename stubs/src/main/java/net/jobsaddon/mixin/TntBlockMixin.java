// Stand-in for Jobs Addon's TNT mixin: a TNT a player lights pays that player the addon's miner XP for TNT, sent straight as a miner XP packet.
package net.jobsaddon.mixin;

import net.jobsaddon.access.JobsManagerAccess;
import net.jobsaddon.data.JobLists;
import net.jobsaddon.network.JobsServerPacket;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2530;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_2530.class, remap = false)
public class TntBlockMixin {
    @Inject(method = "method_10737", at = @At("HEAD"))
    private static void jobsaddon$prime(class_1937 world, class_2338 pos, class_1309 igniter, CallbackInfo ci) {
        if (world.field_9236 || !(igniter instanceof class_3222 player) || !((JobsManagerAccess) player).getJobsManager().isEmployedJob("miner")) return;
        int xp = JobLists.minerBlockIdMap.getOrDefault(class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()), 0);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(player, "miner", xp);
    }
}
