// Stand-in for Brutal Bosses' boss data: a boss keeps its "brutalbosses:bosscap" entry in its NBT.
package com.brutalbosses.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1297.class, remap = false)
public abstract class EntityBossCapMixin {
    @Unique private class_2487 brutalbosses$cap;

    @Inject(method = "method_5651", at = @At("HEAD"))
    private void brutalbosses$lire(class_2487 nbt, CallbackInfo ci) {
        if (nbt.method_10573("brutalbosses:bosscap", 10)) brutalbosses$cap = nbt.method_10562("brutalbosses:bosscap");
    }

    @Inject(method = "method_5647", at = @At("RETURN"))
    private void brutalbosses$ecrire(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        if (brutalbosses$cap != null) nbt.method_10566("brutalbosses:bosscap", brutalbosses$cap);
    }
}
