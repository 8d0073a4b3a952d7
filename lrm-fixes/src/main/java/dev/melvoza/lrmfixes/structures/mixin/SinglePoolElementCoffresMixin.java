/*
 * Adds a CoffreProcessor to the placement data returned by a single pool element's
 * createPlacementData. This happens only when the element refers to its template by id and
 * StructuresCoffres lists that id.
 */
package dev.melvoza.lrmfixes.structures.mixin;

import com.mojang.datafixers.util.Either;

import dev.melvoza.lrmfixes.structures.CoffreProcessor;
import dev.melvoza.lrmfixes.structures.StructuresCoffres;

import java.util.Optional;

import net.minecraft.class_2470;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3781;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Ajoute le processeur de coffres aux données de placement des pièces
 * concernées, juste après leur création.
 */
@Mixin(class_3781.class)
public abstract class SinglePoolElementCoffresMixin {

	/**
	 * The left side holds a template id and the right side an inline template; only the left side
	 * has a piece id to look up.
	 */
	@Shadow @Final protected Either<class_2960, class_3499> field_24015;

	/**
	 * Runs at RETURN so the placement data already exists. It runs on every placement, so concerne
	 * is only a pair of map lookups.
	 */
	@Inject(method = "createPlacementData", at = @At("RETURN"))
	private void lrmfixes$coffres(class_2470 rotation, class_3341 box, boolean keepJigsaws,
			CallbackInfoReturnable<class_3492> cir) {
		Optional<class_2960> id = field_24015.left();
		if (id.isPresent() && StructuresCoffres.concerne(id.get())) {
			cir.getReturnValue().method_16184(new CoffreProcessor(id.get()));
		}
	}
}
