package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.compat.ClearNegativeEffects;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirige la llamada a {@code CustomMethods.clearNegativeEffects} con
 * descriptor {@code void} en {@code QuenEffect} (Witcher RPG) a
 * {@link ClearNegativeEffects}.
 *
 * <p>{@code @Pseudo}: el mixin no hace nada cuando Witcher RPG no esta instalado.
 */
@Pseudo
@Mixin(targets = "net.witcher_rpg.effect.QuenEffect", remap = false)
public class WitcherQuenEffectMixin {

	@Redirect(method = "method_5555",
			at = @At(
					value = "INVOKE",
					target = "Lnet/more_rpg_classes/util/CustomMethods;clearNegativeEffects(Lnet/minecraft/class_1309;Z)V",
					remap = false
			),
			remap = false
	)
	private void lrmfixes$quen(final class_1309 entite, final boolean drapeau) {
		// Its own log key, separate from the QuenActiveEffect redirect, so each logs its own first
		// call.
		ClearNegativeEffects.appeler("FIX-02a witcher/quen", entite, drapeau);
	}
}
