package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.compat.FisherJobMap;

import java.util.HashMap;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Corrige Jobs Addon {@code addFisherXp} qui lit la table de farmer au lieu de
 * la table de pecheur.
 *
 * <h3>Strategie</h3>
 * Un {@code @Redirect} sur la lecture statique de {@code farmerItemIdMap} dans
 * {@code addFisherXp} renvoie la table fournie par {@link FisherJobMap}.
 *
 * <p>Le handler renvoie {@code fisherItemIdMap} quand le champ est lisible et
 * retombe sur {@code farmerItemIdMap} sinon, c'est-a-dire sur le comportement
 * original.
 */
@Pseudo
@Mixin(targets = "net.jobsaddon.jobs.JobHelper", remap = false)
public class JobsAddonFisherXpMixin {

	@Redirect(
			method = "addFisherXp",
			at = @At(
					value = "FIELD",
					opcode = Opcodes.GETSTATIC,
					target = "Lnet/jobsaddon/data/JobLists;farmerItemIdMap:Ljava/util/HashMap;",
					remap = false
			),
			remap = false
	)
	private static HashMap<?, ?> lrmfixes$tablePecheur() {
		// Only reads of farmerItemIdMap inside addFisherXp are replaced; every other reader still
		// sees the farmer table.
		return FisherJobMap.pourLaPeche();
	}
}
