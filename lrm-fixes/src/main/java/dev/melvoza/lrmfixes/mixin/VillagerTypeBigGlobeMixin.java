package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_3854;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Resuelve el tipo de aldeano para los biomas de Big Globe.
 *
 * <h3>Estrategia</h3>
 * Mixin inyectado en el head de {@code forBiome}: si el bioma es de Big Globe
 * (namespace {@code bigglobe}), se elige por el path un tipo vanilla equivalente
 * y se retorna; cualquier otro bioma, o un path sin mapeo, se deja a la
 * resolucion vanilla sin modificar.
 */
@Mixin(class_3854.class)
public class VillagerTypeBigGlobeMixin {

	/** true tras el primer mapeo aplicado, para registrar el aviso una sola vez. */
	@Unique
	private static boolean lrmfixes$signale = false;

	/** Retorna el tipo vanilla equivalente segun el path de Big Globe; {@code null} si no hay mapeo. */
	@Unique
	private static class_3854 lrmfixes$typeBigGlobe(final String chemin) {
		// Matches on the path only; the namespace has already been checked as bigglobe by the
		// caller.
		switch (chemin) {
			case "hot_plains":
			case "warm_plains":
				return class_3854.field_17074;

			case "swamp_plains":
			case "swamp_forest":
			case "swamp_wasteland":
				return class_3854.field_17076;

			case "cold_plains":
			case "cold_wasteland":
			case "glacier":
				return class_3854.field_17075;

			case "hot_wasteland":
			case "warm_wasteland":
				return class_3854.field_17071;

			case "cold_light_forest":
			case "cold_dense_forest":
				return class_3854.field_17077;

			case "warm_dense_forest":
			case "hot_dense_forest":
				return class_3854.field_17072;

			// Unmapped Big Globe paths return null, and vanilla resolution then runs unchanged.
			default: return null;
		}
	}

	@Inject(method = "forBiome", at = @At("HEAD"), cancellable = true)
	private static void lrmfixes$typePourBigGlobe(final class_6880<class_1959> biome, final CallbackInfoReturnable<class_3854> cir) {
		// La clave del bioma es Optional: sin clave no hay nada que mapear y el metodo original sigue.
		final Optional<class_5321<class_1959>> cle = biome.method_40230();
		// Returning without setting a value lets the original forBiome run.
		if (cle.isEmpty()) return;

		final class_2960 id = cle.get().method_29177();
		// Biomes from any other namespace are left to vanilla.
		if (!"bigglobe".equals(id.method_12836())) return;

		final class_3854 type = lrmfixes$typeBigGlobe(id.method_12832());
		if (type == null) return;

		if (!lrmfixes$signale) {
			lrmfixes$signale = true;
			// Logs only the first mapping applied, not one per biome.
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-06 fired: villager type resolved from a Big Globe biome instead of falling back to PLAINS (" + id + " -> " + type + "). Six of the seven biome outfits were unreachable before this.");
		}

		// Cancels forBiome with the mapped type.
		cir.setReturnValue(type);
	}
}
