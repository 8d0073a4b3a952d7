/*
 * After each normal return from the options write(), passes the options file field to
 * OptionsJoueur.apresEcriture; require = 1 makes mixin application fail if write()V cannot be
 * found.
 */
package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.options.OptionsJoueur;

import java.io.File;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
public abstract class GameOptionsCopieJoueurMixin {

    @Shadow @Final private File field_1897;

    @Inject(
            method = "write()V",
            at = @At("RETURN"),
            require = 1)
    private void lrmfixes$copieJoueur(CallbackInfo ci) {
        OptionsJoueur.apresEcriture(this.field_1897);
    }
}
