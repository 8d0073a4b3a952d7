package dev.melvoza.lrmfixes.metiers.mixin;

import dev.melvoza.lrmfixes.metiers.EnclumeAcces;

import net.minecraft.class_1706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Donne au garde accès au compteur d'usage de l'enclume. */
@Mixin(class_1706.class)
public class AnvilScreenHandlerMetiersMixin implements EnclumeAcces {

    /**
     * Read only through the accessor below; this mixin never writes it.
     */
    @Shadow private int field_7776;

    @Override
    public int lrmfixes$usage() {
        return field_7776;
    }
}
