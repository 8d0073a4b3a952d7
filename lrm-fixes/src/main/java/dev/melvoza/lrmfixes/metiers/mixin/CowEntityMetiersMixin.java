/*
 * Pays the farmer for milking, using two injections into interactMob. The HEAD injection notes
 * whether the hand held the item checked at HEAD. The RETURN injection then pays, on the server
 * only, if the cow is not flagged by method_6109, that item was held, and the result passes
 * method_23665. A per-cow tick stamp limits payment to once per configured delay.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.Bareme;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1430;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Paie le fermier qui trait une vache adulte avec un seau vide.
 */
@Mixin(class_1430.class)
public class CowEntityMetiersMixin {

    /**
     * La main est lue avant l'appel : le seau peut être remplacé pendant la traite.
     */
    @Unique private boolean lrmfixes$seau;

    /**
     * Tick de la dernière traite payée de cette vache.
     */
    @Unique private long lrmfixes$derniereTraite = Long.MIN_VALUE;

    /**
     * Runs before the interaction, so it sees the hand as it was when the player clicked.
     */
    @Inject(method = "interactMob", at = @At("HEAD"))
    private void lrmfixes$avantTraite(class_1657 joueur, class_1268 main, CallbackInfoReturnable<class_1269> cir) {
        this.lrmfixes$seau = joueur.method_5998(main).method_31574(class_1802.field_8550);
    }

    @Inject(method = "interactMob", at = @At("RETURN"))
    private void lrmfixes$traite(class_1657 joueur, class_1268 main, CallbackInfoReturnable<class_1269> cir) {
        class_1430 vache = (class_1430) (Object) this;
        // field_9236 marks a client world; only a class_3222 player is paid.
        if (vache.method_37908().field_9236 || !(joueur instanceof class_3222 serveur)) {
            return;
        }
        if (vache.method_6109() || !lrmfixes$seau || !cir.getReturnValue().method_23665()) {
            return;
        }
        if (!Bareme.actif("farmer")) {
            return;
        }
        // Une même vache ne paie qu'une fois par délai.
        long maintenant = vache.method_37908().method_8510();
        // The delay defaults to 6000 ticks and is cut to a long, so 6000.9 becomes 6000.
        long delai = (long) Bareme.valeur("farmer", "animals", "milk_delay_ticks", 6000.0);
        // Long.MIN_VALUE means never paid; checking it first skips the subtraction, which would
        // overflow. Example: paid at tick 10000 with a delay of 6000, tick 15999 gives 5999 and is
        // refused, and tick 16000 pays.
        if (lrmfixes$derniereTraite != Long.MIN_VALUE && maintenant - lrmfixes$derniereTraite < delai) {
            MetiersGarde.signaler("FIX-37 (milk delay)", "milking the same cow again before its delay pays nothing");
            return;
        }
        // The stamp only moves on a paid milking, so a refused one does not restart the delay.
        this.lrmfixes$derniereTraite = maintenant;
        MetiersGarde.payerDirect(serveur, "farmer", Bareme.valeur("farmer", "animals", "milk", 0.0), "milking a cow");
    }
}
