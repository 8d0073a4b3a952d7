// Stand-in for Jobs Addon's block item mixin: a block a player placed pays the builder.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1747.class, remap = false)
public class BlockItemMixin {
    @Inject(method = "method_7712", at = @At("RETURN"))
    private void jobsaddon$place(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (context.method_8036() != null && !context.method_8045().field_9236 && cir.getReturnValue().method_23665()) {
            JobHelper.addBuilderXp(context.method_8036(), context.method_8037(), context.method_8045().method_8320(context.method_8037()));
        }
    }
}
