package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paie le fermier quand deux animaux se reproduisent.
 */
@Mixin(class_1429.class)
public class AnimalEntityMetiersMixin {

    /**
     * Paie le joueur lié à l'un des deux parents, au tarif de l'espèce née.
     */
    @Inject(method = "breed(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/entity/passive/AnimalEntity;Lnet/minecraft/entity/passive/PassiveEntity;)V", at = @At("HEAD"))
    private void lrmfixes$naissance(class_3218 monde, class_1429 autre, class_1296 petit, CallbackInfo ci) {

        // A null child means nothing was born, so nothing is paid; a disabled farmer job pays
        // nothing either.
        if (petit == null || !Bareme.actif("farmer")) {
            return;
        }
        // Le joueur du premier parent, sinon celui de l'autre.
        class_3222 joueur = ((class_1429) (Object) this).method_6478();
        if (joueur == null) {
            joueur = autre.method_6478();
        }
        // Neither parent has a linked player: nobody to pay.
        if (joueur == null) {
            return;
        }
        // Tarif de l'espèce née, sinon le tarif général de reproduction.
        String type = class_7923.field_41177.method_10221(petit.method_5864()).toString();
        // The species rate falls back to the general breeding rate, which itself falls back to
        // 0.0.
        double valeur = Bareme.valeur("farmer", "animals.breeding", type, Bareme.valeur("farmer", "animals", "breeding", 0.0));
        MetiersGarde.payerDirect(joueur, "farmer", valeur, "breeding " + type);
    }
}
