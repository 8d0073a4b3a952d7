package dev.melvoza.lrmfixes.conflits.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_3213;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * FIX-39 : la liste des joueurs d'une barre de boss est rendue sous forme de copie, pour
 * qu'un mod puisse retirer des joueurs de la barre pendant qu'il la parcourt.
 */
@Mixin(class_3213.class)
public abstract class BossBarJoueursMixin {

    @Unique private static volatile boolean lrmfixes$dejaDit = false;

    @ModifyReturnValue(method = "getPlayers", at = @At("RETURN"))
    private Collection<class_3222> lrmfixes$copie(Collection<class_3222> original) {
        // Logged only when more than one player sees the bar, which is when removal during a walk
        // can collide.
        if (!lrmfixes$dejaDit && original.size() > 1) {
            lrmfixes$dejaDit = true;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-39 fired: boss bar seen by {} players - its "
                    + "player list is handed out as a copy, so a mod can remove players while "
                    + "reading it.", original.size());
        }
        // An unmodifiable snapshot: removals on the bar no longer disturb a caller iterating it,
        // but callers cannot modify the returned collection.
        return List.copyOf(original);
    }
}
