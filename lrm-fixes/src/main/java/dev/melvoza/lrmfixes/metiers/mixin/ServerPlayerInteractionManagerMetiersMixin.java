/*
 * Brackets the server's handling of a player using a block, interactBlock, between
 * MetiersGarde.entrerUsage and sortirUsage, so anything reached from that call, including the
 * block's own use code, runs while MetiersGarde's use state is set.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.MetiersGarde;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Le temps qu'un joueur utilise un bloc, la récolte n'est pas une casse (FIX-27/FIX-28).
 */
@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMetiersMixin {

    /**
     * Entering at HEAD covers the whole call, from before any block code runs.
     */
    @Inject(method = "interactBlock", at = @At("HEAD"))
    private void lrmfixes$entrer(class_3222 joueur, class_1937 monde, class_1799 pile, class_1268 main,
                                 class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.entrerUsage();
    }

    /**
     * Injected before each return, so each normal exit of interactBlock leaves the use state.
     */
    @Inject(method = "interactBlock", at = @At("RETURN"))
    private void lrmfixes$sortir(class_3222 joueur, class_1937 monde, class_1799 pile, class_1268 main,
                                 class_3965 coup, CallbackInfoReturnable<class_1269> cir) {
        MetiersGarde.sortirUsage();
    }
}
