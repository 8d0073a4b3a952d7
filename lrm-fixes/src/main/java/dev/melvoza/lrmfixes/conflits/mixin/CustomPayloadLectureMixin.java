package dev.melvoza.lrmfixes.conflits.mixin;

import dev.melvoza.lrmfixes.LrmFixes;
import dev.melvoza.lrmfixes.conflits.ConflitsAide;

import net.minecraft.class_2540;
import net.minecraft.class_2658;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-20 : releve de 1 Mio a {@value ConflitsAide#PLAFOND_LECTURE} octets le plafond de
 * lecture des paquets de charge utile personnalisee.
 */
@Mixin(class_2658.class)
public abstract class CustomPayloadLectureMixin {

    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    /** Remplace le plafond vanilla de 1 Mio du constructeur de lecture par 8 Mio. */
    @ModifyConstant(method = "<init>(Lnet/minecraft/network/PacketByteBuf;)V", constant = @Constant(intValue = 1048576))
    private int lrmfixes$plafondLecture(int vanilla) {
        // 8 * 1024 * 1024 = 8388608 bytes.
        return ConflitsAide.PLAFOND_LECTURE;
    }

    /** Journalise une seule fois la premiere charge utile lue au-dela du plafond vanilla. */
    @Inject(method = "<init>(Lnet/minecraft/network/PacketByteBuf;)V", at = @At("RETURN"))
    private void lrmfixes$preuve(class_2540 buf, CallbackInfo ci) {
        // Cheap early return once logged, since this runs for every custom payload read.
        if (lrmfixes$dejaDit) return;
        class_2658 soi = (class_2658) (Object) this;
        // Measures what is left readable in the payload buffer after construction, so only
        // payloads above the vanilla 1048576 bytes are reported.
        int taille = soi.method_11458().readableBytes();
        if (taille > 1024 * 1024) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-20 fired: accepted a {} byte payload on channel {} "
                    + "(vanilla client limit 1048576, now {}).", taille,
                    soi.method_11456(), ConflitsAide.PLAFOND_LECTURE);
        }
    }
}
