package dev.melvoza.lrmfixes.structures.mixin;

import dev.melvoza.lrmfixes.structures.StructuresCoffres;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3499;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Remplace les items listés dans chaque entité qu'une structure pose, avant sa création
 * (la NBT reçue est déjà une copie de celle du gabarit).
 */
@Mixin(class_3499.class)
public abstract class StructureTemplateRemplacementsMixin {

	/**
	 * Runs at HEAD and never cancels, so the NBT is edited before the entity is built from it, and
	 * the target method then always runs as usual.
	 */
	@Inject(method = "getEntity", at = @At("HEAD"))
	private static void lrmfixes$remplacer(class_5425 monde, class_2487 nbt,
			CallbackInfoReturnable<Optional<class_1297>> cir) {
		if (StructuresCoffres.aRemplacer()) {
			StructuresCoffres.remplacer(nbt);
		}
	}
}
