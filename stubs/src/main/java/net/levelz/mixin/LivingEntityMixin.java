// Stand-in for LevelZ's living entity mixin: a kill counts in the killer's chunk counter, and a mob farm's loot is cut.
package net.levelz.mixin;

import net.levelz.access.PlayerDropAccess;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1309.class, remap = false)
public class LivingEntityMixin {
    @Inject(method = "method_16080", at = @At("HEAD"), cancellable = true)
    private void levelz$drop(class_1282 source, CallbackInfo ci) {
        class_1309 killed = (class_1309) (Object) this;
        if (!(source.method_5529() instanceof PlayerDropAccess player)) return;
        player.increaseKilledMobStat(killed.method_37908().method_22350(killed.method_24515()));
        if (!player.allowMobDrop()) ci.cancel();
    }
}
