/*
 * Gives each server world one BlocsPoses, loaded lazily: the first call loads it with
 * BlocsPoses.charger and stores it in a volatile field, and later calls return the stored
 * instance.
 */
package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.BlocsPoses;
import dev.melvoza.lrmfixes.metiers.BlocsPosesAcces;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stocke le BlocsPoses paresseux sur chaque ServerWorld. */
@Mixin(class_3218.class)
public class ServerWorldMetiersMixin implements BlocsPosesAcces {

    @Unique private volatile BlocsPoses lrmfixes$blocsPoses;

    @Override
    public BlocsPoses lrmfixes$blocsPoses() {
        // Reads the volatile field once into a local, so the null test and the return see the same
        // value.
        BlocsPoses b = lrmfixes$blocsPoses;
        if (b == null) {
            b = BlocsPoses.charger((class_3218) (Object) this);
            lrmfixes$blocsPoses = b;
        }
        return b;
    }
}
