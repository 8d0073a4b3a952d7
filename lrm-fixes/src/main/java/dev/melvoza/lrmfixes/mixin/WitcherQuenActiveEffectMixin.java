package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.compat.ClearNegativeEffects;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mismo fix en {@code QuenActiveEffect} (Witcher RPG): las llamadas a
 * {@code CustomMethods.clearNegativeEffects} con descriptor {@code void} se
 * redirigen a {@link ClearNegativeEffects}.
 *
 * <p>{@code @Pseudo}: el mixin no hace nada cuando Witcher RPG no esta instalado.
 */
@Pseudo
@Mixin(targets = "net.witcher_rpg.effect.QuenActiveEffect", remap = false)
public class WitcherQuenActiveEffectMixin {

	/** La misma redireccion se aplica en los dos metodos que hacen la llamada. */
	@Redirect(method = {"method_5572", "method_5555"},
			at = @At(
					value = "INVOKE",
					target = "Lnet/more_rpg_classes/util/CustomMethods;clearNegativeEffects(Lnet/minecraft/class_1309;Z)V",
					remap = false
			),
			remap = false
	)
	private void lrmfixes$quenActif(final class_1309 entite, final boolean drapeau) {
		// Same handler for both target methods, so both share one log key and log once together.
		ClearNegativeEffects.appeler("FIX-02b witcher/quen_actif", entite, drapeau);
	}
}
