package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paie le pêcheur pour une prise sortie de l'eau avec Fishing Real, selon la zone.
 */
@Pseudo
@Mixin(targets = "koala.fishingreal.FishingReal", remap = false)
public class FishingRealMetiersMixin {

    /**
     * Paie la prise au tarif de sa zone et de son identifiant, multiplié par la taille de la pile.
     * Zone : l'End, le biome {@code bigglobe:deep_dark}, sinon la surface.
     */
    @Inject(method = "fishUpEntity", remap = false, at = @At("HEAD"))
    private static void lrmfixes$sortieDeLEau(class_1297 creature, class_1536 bouchon, class_1799 pile, class_1657 joueur, CallbackInfo ci) {
        // Only server players, a non-empty catch and an enabled fisher job pay.
        if (!(joueur instanceof class_3222 serveur) || pile.method_7960() || !Bareme.actif("fisher")) {
            return;
        }
        String id = class_7923.field_41178.method_10221(pile.method_7909()).toString();
        String zone;
        // The End comes first: the biome is only checked outside it.
        if (serveur.method_37908().method_27983() == class_1937.field_25181) {
            zone = "end";
        } else if (serveur.method_37908().method_23753(serveur.method_24515()).method_40226(new class_2960("bigglobe", "deep_dark"))) {
            zone = "deep_dark";
        } else {
            zone = "overworld";
        }
        // The rate is per item; a stack of 3 at 2.0 pays 6.0, and an unknown id pays 0.0.
        MetiersGarde.payerDirect(serveur, "fisher", Bareme.valeur("fisher", "zones." + zone, id, 0.0) * pile.method_7947(),
                id + " out of the water (" + zone + ")");
    }
}
