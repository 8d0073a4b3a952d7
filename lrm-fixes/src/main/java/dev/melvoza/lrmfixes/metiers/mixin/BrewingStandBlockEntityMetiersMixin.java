package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.BrasseurAcces;
import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * L'alambic mémorise son brasseur, payé une fois par potion à la fin du brassage
 * ({@link #lrmfixes$apresBrassage}).
 */
@Mixin(class_2589.class)
public class BrewingStandBlockEntityMetiersMixin implements BrasseurAcces {

    @Unique private UUID lrmfixes$brasseur;

    @Override
    public UUID lrmfixes$brasseur() {
        return lrmfixes$brasseur;
    }

    @Override
    public void lrmfixes$setBrasseur(UUID id) {
        // Null ignoré : le brasseur connu reste en place.
        if (id != null && !id.equals(lrmfixes$brasseur)) {
            this.lrmfixes$brasseur = id;
            ((class_2586) (Object) this).method_5431();
        }
    }

    /** Le joueur qui ouvre l'alambic en devient le brasseur. */
    @Inject(method = "createScreenHandler", at = @At("RETURN"))
    private void lrmfixes$ouvrir(int id, class_1661 inventaire, CallbackInfoReturnable<class_1703> cir) {
        lrmfixes$setBrasseur(inventaire.field_7546.method_5667());
    }

    @Inject(method = "readNbt", at = @At("TAIL"))
    private void lrmfixes$lire(class_2487 nbt, CallbackInfo ci) {
        // A block saved without the key keeps its current brewer, possibly null.
        if (nbt.method_25928("LrmFixesBrewer")) {
            lrmfixes$brasseur = nbt.method_25926("LrmFixesBrewer");
        }
    }

    @Inject(method = "writeNbt", at = @At("TAIL"))
    private void lrmfixes$ecrire(class_2487 nbt, CallbackInfo ci) {
        // With no brewer known, nothing is written, so an older value is not kept in the save.
        if (lrmfixes$brasseur != null) {
            nbt.method_25927("LrmFixesBrewer", lrmfixes$brasseur);
        }
    }

    /**
     * Photographie les fioles AVANT le brassage. Le {@code craft} statique ne reçoit pas l'instance
     * du bloc : le brasseur se relit ensuite sur le bloc.
     */
    @Inject(method = "craft", at = @At("HEAD"))
    private static void lrmfixes$avantBrassage(class_1937 monde, class_2338 pos, class_2371<class_1799> cases,
                                               CallbackInfo ci) {
        // Copies are needed: the brewing step changes these stacks in place, and the comparison
        // afterwards needs the old state.
        class_1799[] avant = new class_1799[4];
        // Slots 0 to 2 hold the bottles and slot 3 the ingredient.
        for (int i = 0; i < 4; i++) {
            avant[i] = cases.get(i).method_7972();
        }
        MetiersGarde.FIOLES_AVANT.set(avant);
    }

    /**
     * Brassage terminé : chaque fiole changée par le brassage paie le brasseur, s'il est connecté.
     */
    @Inject(method = "craft", at = @At("TAIL"))
    private static void lrmfixes$apresBrassage(class_1937 monde, class_2338 pos, class_2371<class_1799> cases,
                                               CallbackInfo ci) {
        class_1799[] avant = MetiersGarde.FIOLES_AVANT.get();
        // Cleared at once so a later brew on this thread never reads a stale snapshot.
        MetiersGarde.FIOLES_AVANT.remove();
        // No snapshot or a client world: nothing to pay.
        if (avant == null || !(monde instanceof class_3218 serveur)) {
            return;
        }
        class_2586 be = monde.method_8321(pos);
        // The brewer is read from the block entity at pos, since the static method has no
        // instance.
        if (!(be instanceof BrasseurAcces alambic) || alambic.lrmfixes$brasseur() == null) {
            return;
        }
        class_3222 joueur = serveur.method_8503().method_3760()
                .method_14602(alambic.lrmfixes$brasseur());
        // Brasseur déconnecté : rien à payer.
        if (joueur == null) {
            return;
        }
        // Only the three bottle slots pay, at most one payment each per brew.
        for (int i = 0; i < 3; i++) {
            class_1799 apres = cases.get(i);
            // Seules les fioles changées par le brassage comptent.
            if (apres.method_7960() || class_1799.method_7973(apres, avant[i])) {
                continue;
            }
            // Étape : potion de départ + ingrédient.
            MetiersGarde.ETAPE_BRASSAGE.set(
                    class_7923.field_41179.method_10221(class_1844.method_8063(avant[i])) + "+"
                            + class_7923.field_41178.method_10221(avant[3].method_7909()));
            // The step is cleared in finally so a failed payment leaves no stale step behind.
            try {
                MetiersGarde.payerBrassage(joueur, apres.method_7972());
            } finally {
                MetiersGarde.ETAPE_BRASSAGE.remove();
            }
            MetiersGarde.signaler("FIX-30 (paid)", "a brewed potion paid the brewer once, at the end of brewing");
        }
    }
}
