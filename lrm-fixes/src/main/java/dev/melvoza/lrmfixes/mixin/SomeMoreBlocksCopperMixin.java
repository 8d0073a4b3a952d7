package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_5955;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-11. Pour le bloc de cuivre oriente de Some More Blocks arrive au dernier
 * stade d'oxydation, on repond "pas de stade suivant" au lieu de laisser le mod
 * lever une exception.
 */
@Pseudo
@Mixin(targets = "net.seface.somemoreblocks.block.WeatheringRotatedCopperFullBlock", remap = false)
public class SomeMoreBlocksCopperMixin {
    /**
     * Logged once per run; races can log it again.
     */
    private static boolean lrmfixes$fired = false;

    @Inject(method = "method_31639", at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$dernierStade(class_2680 state, CallbackInfoReturnable<Optional<class_2680>> cir) {
        class_2248 self = (class_2248) (Object) this;
        // method_9542 true means the block still has a next stage, so the mod's code runs as
        // usual.
        if (self.method_9542(state)) return; // pas le dernier stade : comportement normal
        // If vanilla oxidation knows a next block, the mod's answer is kept.
        if (class_5955.method_34737(state.method_26204()).isPresent()) return; // y'a quand meme un next
        if (!lrmfixes$fired) {
            lrmfixes$fired = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-11 fired: {} is fully oxidized, "
                    + "answered -no next stage- instead of letting Some More Blocks throw", state.method_26204());
        }
        // Empty Optional means no next stage, and the mod's method is not run.
        cir.setReturnValue(Optional.empty());
    }
}
