package dev.melvoza.lrmfixes.tierify.mixin;

import com.google.common.collect.Multimap;

import dev.melvoza.lrmfixes.tierify.TierifySurSpellEngine;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-15 — supplies the attribute modifiers of Spell Engine items through
 * {@link TierifySurSpellEngine} (see that class for the details).
 *
 * Injects at HEAD with priority 1100: when {@link TierifySurSpellEngine#modificateurs}
 * returns a list, it becomes the return value and the original method is skipped.
 *
 * Activation gated by {@link TierifyFixPlugin}: only registered if both
 * {@code spell_engine} and {@code tiered} are present.
 */
@Mixin(value = class_1799.class, priority = 1100)
public abstract class SpellEngineTierifyMixin {

    /**
     * Runs at HEAD, before vanilla builds its modifiers, so a non-null result here fully replaces
     * the item's own attribute modifiers for that slot.
     */
    @Inject(method = "getAttributeModifiers", at = @At("HEAD"), cancellable = true)
    private void lrmfixes$tierifySurSpellEngine(class_1304 slot,
                                                CallbackInfoReturnable<Multimap<class_1320, class_1322>> cir) {
        // The double cast is needed because the mixin class is not statically a class_1799; at
        // runtime this is the target stack.
        Multimap<class_1320, class_1322> liste = TierifySurSpellEngine.modificateurs((class_1799) (Object) this, slot);
        // Null means the stack is not handled, and vanilla proceeds unchanged.
        if (liste != null) {
            cir.setReturnValue(liste);
        }
    }
}
