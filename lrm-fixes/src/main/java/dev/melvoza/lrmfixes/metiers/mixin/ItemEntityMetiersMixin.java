package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paie le fermier qui ramasse des œufs pondus, marqués du tag {@code lrm_fixes_ponte}.
 */
@Mixin(class_1542.class)
public class ItemEntityMetiersMixin {

    /** Taille de la pile AVANT le ramassage. */
    @Unique private int lrmfixes$avant;

    @Inject(method = "onPlayerCollision", at = @At("HEAD"))
    private void lrmfixes$avantRamassage(class_1657 joueur, CallbackInfo ci) {
        // Saved before pickup because afterwards the stack may be shrunk or the entity removed.
        this.lrmfixes$avant = ((class_1542) (Object) this).method_6983().method_7947();
    }

    @Inject(method = "onPlayerCollision", at = @At("RETURN"))
    private void lrmfixes$ramassage(class_1657 joueur, CallbackInfo ci) {
        class_1542 e = (class_1542) (Object) this;
        if (joueur instanceof class_3222 serveur
                && e.method_5752().contains(MetiersGarde.PONTE)
                && Bareme.actif("farmer")) {
            // Œufs réellement pris : une entité retirée a été ramassée en entier.
            int pris = this.lrmfixes$avant - (e.method_31481() ? 0 : e.method_6983().method_7947());
            // A refused pickup takes nothing, so nothing is paid.
            if (pris > 0) {
                MetiersGarde.payerDirect(serveur, "farmer", Bareme.valeur("farmer", "animals", "egg", 0.0) * pris, pris + " laid egg(s) picked up");
            }
        }
    }
}
