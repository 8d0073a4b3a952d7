package dev.melvoza.lrmfixes.conflits.mixin;

import dev.melvoza.lrmfixes.LrmFixes;
import dev.melvoza.lrmfixes.conflits.ConflitsAide;

import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-22 : sauvegarde et restaure, sous la cle {@code ConversionTime}, le temps de guerison
 * en cours d'un cheval zombie que Supplementaries garde dans son propre champ.
 */
@Mixin(class_1496.class)
public abstract class ZombieHorseConversionMixin {

    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    /**
     * A la sauvegarde d'un cheval zombie : ecrit le temps de conversion s'il peut etre lu.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    private void lrmfixes$ecrireConversion(class_2487 nbt, CallbackInfo ci) {
        // The injection is on the shared horse parent class; only zombie horses carry the field.
        if (!((Object) this instanceof class_1507)) return;
        Integer temps = ConflitsAide.lireConversion(this);
        // Nothing is written when the field is missing or unreadable, so the save is unchanged.
        if (temps != null) nbt.method_10569("ConversionTime", temps);
    }

    /**
     * Au chargement d'un cheval zombie : remet le temps de conversion sauvegarde et journalise
     * une seule fois une guerison en cours restauree.
     */
    @Inject(method = "readCustomDataFromNbt", at = @At("RETURN"))
    private void lrmfixes$lireConversion(class_2487 nbt, CallbackInfo ci) {
        if (!((Object) this instanceof class_1507)) return;
        // A missing key reads as 0, so a save without it writes 0 into the field.
        int temps = nbt.method_10550("ConversionTime");
        // Written first; the log needs a successful write and a cure still running.
        if (ConflitsAide.ecrireConversion(this, temps) && temps > 0 && !lrmfixes$dejaDit) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-22 fired: a zombie horse cure in progress was "
                    + "restored ({} ticks left), as Supplementaries saves it.",
                    temps);
        }
    }
}
