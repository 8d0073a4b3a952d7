package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paie le brasseur quand un désenchantement consomme un catalyseur. L'état tient sur l'écran
 * entre le début et la fin de la requête.
 */
@Pseudo
@Mixin(targets = "com.glisco.disenchanter.DisenchanterScreenHandler", remap = false)
public class DisenchanterMetiersMixin {

    /** La case qui portait le catalyseur. */
    @Unique private class_1735 lrmfixes$case;
    @Unique private String lrmfixes$catalyseur;
    /** Sa quantité AVANT la requête : seul un catalyseur réellement consommé se paie. */
    @Unique private int lrmfixes$avant;

    @Inject(method = "onDisenchantRequest", at = @At("HEAD"), remap = false)
    private void lrmfixes$avantDesenchantement(CallbackInfo ci) {
        // Reset first so a catalyst from an earlier request cannot be paid.
        this.lrmfixes$case = null;
        if (!Bareme.actif("brewer")) {
            return;
        }
        // The first non-player slot whose item has a positive rate is taken as the catalyst.
        for (class_1735 s : ((class_1703) (Object) this).field_7761) {
            // Les cases de l'inventaire du joueur ne portent pas de catalyseur.
            if (s.field_7871 instanceof class_1661 || s.method_7677().method_7960()) {
                continue;
            }
            String id = class_7923.field_41178.method_10221(s.method_7677().method_7909()).toString();
            // Items without a positive catalyst rate are ignored.
            if (Bareme.valeur("brewer", "disenchanter_catalysts", id, 0.0) > 0) {
                this.lrmfixes$case = s;
                this.lrmfixes$catalyseur = id;
                this.lrmfixes$avant = s.method_7677().method_7947();
                return;
            }
        }
    }

    @Inject(method = "onDisenchantRequest", at = @At("RETURN"), remap = false)
    private void lrmfixes$apresDesenchantement(CallbackInfo ci) {
        class_1735 c = this.lrmfixes$case;
        // Cleared before checking, so the return handler never pays twice for one request.
        this.lrmfixes$case = null;
        if (c == null) {
            return;
        }
        // Payé seulement si la quantité du catalyseur a baissé.
        int apres = c.method_7677().method_7960() ? 0 : c.method_7677().method_7947();
        // An unchanged or larger quantity means no catalyst was consumed.
        if (apres >= this.lrmfixes$avant) {
            return;
        }
        // Le joueur se retrouve par son inventaire dans l'écran.
        for (class_1735 s : ((class_1703) (Object) this).field_7761) {
            // The first player inventory slot found gives the player to pay; without a server
            // player nobody is paid.
            if (s.field_7871 instanceof class_1661 inv && inv.field_7546 instanceof class_3222 joueur) {
                MetiersGarde.payerDirect(joueur, "brewer",
                        Bareme.valeur("brewer", "disenchanter_catalysts", this.lrmfixes$catalyseur, 0.0),
                        "disenchanting with " + this.lrmfixes$catalyseur);
                return;
            }
        }
    }
}
