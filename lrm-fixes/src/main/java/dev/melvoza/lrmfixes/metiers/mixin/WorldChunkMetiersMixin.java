package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.BlocsPoses;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2818.class)
public abstract class WorldChunkMetiersMixin {

    @Shadow public abstract class_1937 method_12200();

    /**
     * Tout changement de bloc purge la marque de bloc pose a cette position.
     */
    @Inject(method = "setBlockState", at = @At("RETURN"))
    private void lrmfixes$effacerMarque(class_2338 pos, class_2680 nouveau, boolean deplace,
                                        CallbackInfoReturnable<class_2680> cir) {
        // The return value is the block state that was replaced; null means nothing changed, so
        // the mark is left alone.
        class_2680 ancien = cir.getReturnValue();
        // Meme bloc qu'avant : on garde la marque.
        if (ancien == null || ancien.method_26204() == nouveau.method_26204()) return;
        // Only a server world holds BlocsPoses; on the client the method ends here.
        if (!(method_12200() instanceof class_3218 monde)) return; // le client n'a rien a suivre
        BlocsPoses b = BlocsPoses.de(monde);
        // Skipping an empty store avoids a removal lookup on every block change.
        if (b.vide()) return;
        // De l'eau remplacee par autre chose que de l'air : la marque reste.
        if (ancien.method_27852(class_2246.field_10008) && !nouveau.method_26215()) return;
        // Any other change of block type at this position drops the placed-block mark.
        b.effacer(pos);
    }
}
