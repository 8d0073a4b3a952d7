// Stand-in for Jobs Addon's fishing mixin: what a player's bobber brings up pays the fisher.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1536;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1536.class, remap = false)
public class FishingBobberEntityMixin {
    @Inject(method = "method_6957", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"))
    private void jobsaddon$catch(class_1799 rod, CallbackInfoReturnable<Integer> cir) {
        class_1536 bobber = (class_1536) (Object) this;
        JobHelper.addFisherXp(bobber.method_6947(), bobber.nextCatch);
    }
}
