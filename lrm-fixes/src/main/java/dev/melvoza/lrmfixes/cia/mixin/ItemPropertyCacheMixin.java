package dev.melvoza.lrmfixes.cia.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cache de l'objet resolu par {@code ItemProperty.getItem()}.
 *
 * <p>Le cache garde le dernier couple (chaine, objet) : il ne retourne un objet que si la
 * chaine cachee est la meme reference que le champ {@code item} courant, et n'enregistre
 * jamais l'air (echec de la resolution), pour que la resolution soit retentee.
 */
@Pseudo
@Mixin(targets = "elocindev.customitemattributes.api.ItemProperty", remap = false)
public abstract class ItemPropertyCacheMixin {

    @Shadow(remap = false)
    public String item;

    @Unique private transient class_1792 lrmfixes$objet;
    @Unique private transient String lrmfixes$cle;

    @Inject(method = "getItem", at = @At("HEAD"), cancellable = true, remap = false)
    private void lrmfixes$depuisCache(CallbackInfoReturnable<class_1792> cir) {
        class_1792 objet = lrmfixes$objet;
        // Compares references, not contents: a new string assigned to item misses the cache even
        // if equal, so reassigning the field always forces a fresh resolution.
        if (objet != null && lrmfixes$cle == item) cir.setReturnValue(objet);
    }

    @Inject(method = "getItem", at = @At("RETURN"), remap = false)
    private void lrmfixes$garder(CallbackInfoReturnable<class_1792> cir) {
        class_1792 objet = cir.getReturnValue();
        // Air is never stored, so a failed resolution is retried on the next call instead of being
        // served from the cache.
        if (objet != null && objet != class_1802.field_8162) {
            // The key is written before the object; the head check needs both, and an object with
            // a stale key is never returned.
            lrmfixes$cle = item;
            lrmfixes$objet = objet;
        }
    }
}
