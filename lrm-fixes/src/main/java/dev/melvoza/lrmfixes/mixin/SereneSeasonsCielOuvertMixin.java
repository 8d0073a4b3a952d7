package dev.melvoza.lrmfixes.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * FIX-40, Serene Seasons. Une culture dans un biome du tag
 * sereneseasons:infertile_biomes (souterrain) ne poussait jamais, meme a ciel
 * ouvert. Si elle voit le ciel, le biome n'est plus compte comme infertile et
 * la culture suit la saison.
 */
@Pseudo
@Mixin(targets = "sereneseasons.init.ModFertility", remap = false)
public class SereneSeasonsCielOuvertMixin {

    @Unique private static boolean lrmfixes$signale = false;

    @WrapOperation(
            method = "isCropFertile",
            at = @At(value = "INVOKE", ordinal = 0, remap = false,
                    target = "Lnet/minecraft/class_6880;method_40220"
                            + "(Lnet/minecraft/class_6862;)Z"),
            remap = false)
    private static boolean lrmfixes$infertileSeulementSansCiel(
            class_6880<?> biome, class_6862<?> tag, Operation<Boolean> original,
            @Local(argsOnly = true) class_1937 monde,
            @Local(argsOnly = true) class_2338 pos) {
        // The original tag test runs first; when the biome is not in the tag, the answer stays
        // false.
        boolean dedans = original.call(biome, tag);
        if (!dedans) return false;
        // Seul le tag sereneseasons:infertile_biomes est concerne ; les autres tags gardent leur sens.
        if (!"sereneseasons".equals(tag.comp_327().method_12836())
                || !"infertile_biomes".equals(tag.comp_327().method_12832())) return true;
        // Biome infertile mais la culture VOIT LE CIEL : elle suit la saison,
        // comme a l'air libre.
        if (monde != null && pos != null && monde.method_8311(pos)) {
            // Not volatile; logged once per run, or twice under a race.
            if (!lrmfixes$signale) {
                lrmfixes$signale = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-40 fired: a crop in an infertile (underground) biome that sees the sky at "
                        + pos.method_23854() + " follows the seasons instead of never growing.");
            }
            // false here means the biome does not count as in the tag, so seasonal rules apply.
            return false;
        }
        return true;
    }
}
