package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.compat.ClearNegativeEffects;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirige l'appel a {@code CustomMethods.clearNegativeEffects} (descripteur
 * {@code void}) de {@code CleansingWaterEffect} (Elemental Wizards RPG) vers
 * {@link ClearNegativeEffects}.
 *
 * <p>{@code @Pseudo} : le mixin ne fait rien quand le mod est absent.
 */
@Pseudo
@Mixin(targets = "net.elemental_wizards_rpg.effect.CleansingWaterEffect", remap = false)
public class ElementalWizardsCleansingWaterMixin {

	@Redirect(
			method = "method_5555",
			at = @At(
					value = "INVOKE",
					target = "Lnet/more_rpg_classes/util/CustomMethods;clearNegativeEffects(Lnet/minecraft/class_1309;Z)V",
					remap = false
			),
			remap = false
	)
	private void lrmfixes$eauPurificatrice(final class_1309 entite, final boolean drapeau) {
		// Call site name used only as the log key; the entity and flag are passed through
		// unchanged.
		ClearNegativeEffects.appeler("FIX-02c elemental_wizards/cleansing_water", entite, drapeau);
	}
}
