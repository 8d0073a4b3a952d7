package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;
import dev.melvoza.lrmfixes.tune.ShipSpeedConfig;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-07: cambia la velocidad del barco segun el bioma en que esta.
 *
 * <h3>Que hace</h3>
 * En el HEAD de {@code Ship.getBiomeModifier} devuelve el porcentaje configurado
 * para el id del bioma (ver {@link ShipSpeedConfig}, config/lrm-fixes-ships.properties).
 * Los biomas fuera de la tabla dan 0.
 *
 * Ship es un mixin @Pseudo: si Small Ships no esta instalado, el HEAD nunca
 * dispara y la clase sigue siendo valida.
 */
@Pseudo
@Mixin(targets = "com.talhanation.smallships.world.entity.ship.Ship", remap = false)
public class ShipBiomeSpeedMixin {

	/** Para que el aviso salga una sola vez por bioma, no por cada barco. */
	@Unique
	private static final Set<String> LRMFIXES$DEJA_VUS =
			ConcurrentHashMap.newKeySet();

	@Inject(method = "getBiomeModifier", at = @At("HEAD"), cancellable = true, remap = false)
	private void lrmfixes$vitesseParBiome(final CallbackInfoReturnable<Float> cir) {
		// Double cast lets the mixin class be treated as the entity it is applied to.
		final class_1297 navire = (class_1297) (Object) this;

		// La clave del bioma es Optional: un holder sin clave no tiene identificador
		// que contrastar. En ese caso el modificador es 0.
		final var biome = navire.method_37908()
				.method_23753(navire.method_24515());
		// The biome holder at the ship's block position supplies the key.
		final Optional<class_5321<class_1959>> cle = biome.method_40230();

		if (cle.isEmpty()) {
			// Cancels the original method, so an unkeyed biome gives 0 rather than the original
			// modifier.
			cir.setReturnValue(0.0F);
			return;
		}

		// Full namespaced id, the form the table keys use to look up a value.
		final String id = cle.get().method_29177().toString();
		final float pourcentage = ShipSpeedConfig.pourcentage(id);

		// 0.0 = bioma sin entrada en la tabla: no se registra.
		if (pourcentage != 0.0F && LRMFIXES$DEJA_VUS.add(id)) {
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-07 fired: a ship is in {} -> {}{} percent speed. Biomes outside the table are 0, not the standing penalty Big Globe's uniform water colour used to cause.",
					id, pourcentage > 0.0F ? "+" : "", pourcentage);
		}
		// Always cancels the original method, so a configured or missing entry fully replaces the
		// original modifier.
		cir.setReturnValue(pourcentage);
	}
}
