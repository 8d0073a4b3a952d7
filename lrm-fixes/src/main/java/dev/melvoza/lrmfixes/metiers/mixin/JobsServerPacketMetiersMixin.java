package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Retient l'XP du mineur versée pendant une explosion de TNT (FIX-31) au niveau
 * du paquet, où l'on voit le métier, la quantité et le joueur à la fois.
 */
@Pseudo
@Mixin(targets = "net.jobsaddon.network.JobsServerPacket", remap = false)
public class JobsServerPacketMetiersMixin {

    /**
     * Sits at the packet itself, so every miner XP sent while TNT is active is held back. That
     * includes amounts already rescaled by payer.
     */
    @Inject(method = "writeS2CJobXPPacket(Lnet/minecraft/class_3222;Ljava/lang/String;I)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void lrmfixes$retenirTnt(class_3222 joueur, String metier, int xp,
                                             CallbackInfo ci) {
        // sous TNT, l'XP du mineur est mise de côté au lieu d'être envoyée
        if (MetiersGarde.dansTnt() && "miner".equals(metier)) {
            // The held-back amount goes to MetiersGarde, and no packet is sent for it.
            MetiersGarde.retenirXpTnt(xp);
            ci.cancel();
        }
    }
}
