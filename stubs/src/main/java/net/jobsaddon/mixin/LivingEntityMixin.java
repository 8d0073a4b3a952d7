// Stand-in for Jobs Addon's living entity mixin: a creature a player kills pays the warrior, and the fisher for a creature of its table.
package net.jobsaddon.mixin;

import net.jobsaddon.data.JobLists;
import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1309.class, remap = false)
public class LivingEntityMixin {
    @Inject(method = "method_6078", at = @At("HEAD"))
    private void jobsaddon$onDeath(class_1282 source, CallbackInfo ci) {
        class_1309 killed = (class_1309) (Object) this;
        if (killed.method_37908().field_9236 || !(source.method_5529() instanceof class_1657 player)) return;
        JobHelper.addWarriorXp(player, killed);
        if (JobLists.fisherEntityIdMap.containsKey(class_7923.field_41177.method_10221(killed.method_5864()))) JobHelper.addFisherEntityXp(player, killed);
    }
}
