package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Corrige Jobs Addon {@code addBrewerXp} : l'XP est multipliee par le nombre
 * d'objets de la pile, et une pile vide donne une XP nulle.
 *
 * <p>Le {@code @Redirect} sur le compte de la pile renvoie le compte reel
 * quand il est positif, et 1 sinon.
 *
 * <p>{@code @Pseudo} : le mixin ne fait rien si Jobs Addon n'est pas installe.
 */
@Pseudo
@Mixin(targets = "net.jobsaddon.jobs.JobHelper", remap = false)
public class JobsAddonBrewerXpMixin {

	private static boolean lrmfixes$signale = false;

	@Redirect(method = "addBrewerXp", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7947()I", remap = false), remap = false
	)
	private static int lrmfixes$compteBrasseur(final class_1799 pile) {
		// Reads the real count, then forces it to at least 1 below: a count of 3 gives 3, a count
		// of 0 gives 1.
		final int reel = pile.method_7947();
		if (reel > 0) return reel;
		// Not synchronized; at worst the message is logged more than once.
		if (!lrmfixes$signale) {
			lrmfixes$signale = true;
			LrmFixes.LOGGER.info("[LRM Fixes] FIX-04 fired: brewer XP was being multiplied by an empty stack (count=0 -> xp=0 -> no packet). Clamped to 1 so the job is paid at least once per withdrawal.");
		}
		return 1;
	}
}
