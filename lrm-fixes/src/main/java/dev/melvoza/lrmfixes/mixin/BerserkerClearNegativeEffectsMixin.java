package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.compat.ClearNegativeEffects;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirige l'appel a {@code CustomMethods.clearNegativeEffects} (descripteur
 * {@code boolean}) du lambda de Berserker vers
 * {@link dev.melvoza.lrmfixes.compat.ClearNegativeEffects}, qui appelle la
 * methode par reflexion.
 */
@Mixin(targets = "net.berserker_rpg.custom.custom_spells.CustomSpells", remap = false)
public class BerserkerClearNegativeEffectsMixin {

	@Redirect(
			method = "lambda$register$3",
			at = @At(
					value = "INVOKE",
					target = "Lnet/more_rpg_classes/util/CustomMethods;clearNegativeEffects(Lnet/minecraft/class_1309;Z)Z",
					remap = false
			),
			remap = false
	)
	private static boolean lrmfixes$clearNegativeEffectsCompat(final class_1309 entite, final boolean drapeau) {
		ClearNegativeEffects.appeler("FIX-01 berserker/outrage", entite, drapeau);
		// The original returned boolean; true is always returned here, whatever the reflective
		// call did or whether it ran.
		return true;
	}
}
