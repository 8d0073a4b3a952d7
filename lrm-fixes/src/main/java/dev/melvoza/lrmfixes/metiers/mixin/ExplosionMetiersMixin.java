/*
 * Before an explosion changes the world, checks whether its source is a TNT entity that carries
 * miner XP. It then pays that XP to the TNT's method_6970 entity if that entity is a server player
 * and any affected position holds a block in MetiersGarde.BLOCS_DU_MINEUR. Either way the XP is
 * cleared on the TNT, and each outcome is reported through MetiersGarde.signaler.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;
import dev.melvoza.lrmfixes.metiers.TntPaieAcces;

import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paie au joueur l'XP de mineur portée par sa TNT, si l'explosion touche au moins un bloc du
 * mineur.
 */
@Mixin(class_1927.class)
public class ExplosionMetiersMixin {

    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final private class_1297 field_9185;

    /**
     * Injected at HEAD, so the states read below are those from before affectWorld runs.
     */
    @Inject(method = "affectWorld", at = @At("HEAD"))
    private void lrmfixes$tntMinerai(boolean particules, CallbackInfo ci) {
        // Côté serveur seulement.
        if (this.field_9187.field_9236) {
            return;
        }
        // Both tests apply to the same source entity, which must carry the XP accessor and also be
        // a TNT entity.
        if (this.field_9185 instanceof TntPaieAcces paie && this.field_9185 instanceof class_1541 tnt) {
            int xp = paie.lrmfixes$xpMineur();
            if (xp <= 0) {
                return;
            }
            // L'XP n'est lue qu'une fois.
            paie.lrmfixes$setXpMineur(0);
            // The XP is already zeroed, so a TNT with no server player behind it loses its XP
            // unpaid.
            if (!(tnt.method_6970() instanceof class_3222 joueur)) {
                return;
            }
            // The loop stops at the first matching block, so one explosion pays xp once however
            // many ore blocks it hits.
            for (class_2338 pos : ((class_1927) (Object) this).method_8346()) {
                if (this.field_9187.method_8320(pos).method_26164(MetiersGarde.BLOCS_DU_MINEUR)) {
                    MetiersGarde.payerTnt(joueur, xp);
                    MetiersGarde.signaler("FIX-31 (paid)", "a player's TNT hit an ore: its miner XP was paid");
                    return;
                }
            }
            MetiersGarde.signaler("FIX-31 (no ore)", "a player's TNT hit no ore: its miner XP was not paid");
        }
    }
}
