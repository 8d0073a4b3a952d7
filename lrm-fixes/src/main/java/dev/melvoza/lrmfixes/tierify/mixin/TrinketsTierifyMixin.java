package dev.melvoza.lrmfixes.tierify.mixin;

import com.google.common.collect.Multimap;

import dev.melvoza.lrmfixes.tierify.TierifySurTrinkets;
import dev.emi.trinkets.api.SlotReference;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FIX-16 — adjusts the attribute modifiers returned by the {@code getModifiers}
 * of several jewelry / relic trinket items.
 *
 * A {@code @Pseudo} mixin over the listed trinket classes, injected at RETURN:
 * the returned multimap is passed to {@link TierifySurTrinkets#ajouter}, and
 * replaced only when that returns a non-null result.
 *
 * Activation gated by {@link TierifyFixPlugin}: only registered if both
 * {@code trinkets} and {@code tiered} are present.
 */
@Pseudo
@Mixin(targets = {
    "net.jewelry.fabric.compat.trinkets.JewelryTrinketItem",
    "net.relics_rpgs.fabric.compat.trinkets.RelicTrinketItem",
    "com.more_relics.fabric.compat.trinkets.MoreRelicsTrinketItem",
    "elocindev.deathknights.item.jewelry.DKJewelryItem",
    "net.lrm_skill_tree.items.GardienItems$Bijou",
    "net.lrm_skill_tree.items.NecroItems$Bijou",
    "net.lrm_skill_tree.items.ReliquesItems$Relique"
}, remap = false)
public abstract class TrinketsTierifyMixin {

    /**
     * Replaces the return value only when {@link TierifySurTrinkets#ajouter}
     * gives back a list; otherwise the original return value is left untouched.
     */
    @Inject(method = "getModifiers",
            at = @At("RETURN"), cancellable = true, remap = false)
    private void lrmfixes$tierifySurTrinkets(class_1799 stack, SlotReference slot,
                                             class_1309 entity, UUID uuid,
                                             CallbackInfoReturnable<Multimap<class_1320, class_1322>> cir) {
        // Runs at RETURN, so the original item modifiers are already built and passed in; the uuid
        // is forwarded unchanged.
        Multimap<class_1320, class_1322> liste = TierifySurTrinkets.ajouter(stack, cir.getReturnValue(), uuid);
        // Null keeps the item's own result, so trinkets not handled by the helper are unaffected.
        if (liste != null) {
            cir.setReturnValue(liste);
        }
    }
}
