// Stand-in for Jobs Addon's item stack mixin: a stack a player made (crafted, smelted, bought) pays the crafting jobs.
package net.jobsaddon.mixin;

import net.jobsaddon.jobs.JobHelper;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1799.class, remap = false)
public class ItemStackMixin {
    @Inject(method = "method_7982", at = @At("HEAD"))
    private void jobsaddon$onCraft(class_1937 world, class_1657 player, int amount, CallbackInfo ci) {
        if (world.field_9236) return;
        class_1799 stack = (class_1799) (Object) this;
        JobHelper.addFarmerCraftingXp(player, stack);
        JobHelper.addFisherCraftingXp(player, stack);
        JobHelper.addSmitherXp(player, stack);
    }
}
