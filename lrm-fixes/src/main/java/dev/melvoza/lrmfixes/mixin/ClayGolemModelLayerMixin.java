/*
 * Replaces the model argument that the clay golem renderer's constructor passes to the class_927
 * constructor. The hook bakes the root part of layer takesapillage:clay_golem#main from the
 * renderer context. It then creates the mod's ClayGolemModel by reflection with that root. On any
 * failure it returns the model the renderer was about to pass.
 */
package dev.melvoza.lrmfixes.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * FIX-19, It Takes a Pillage. Le modele du golem d'argile est construit depuis
 * la couche takesapillage:clay_golem#main, pour que les packs de ressources
 * puissent l'animer. Si la construction echoue, l'exception est avalee et le
 * modele du mod est conserve.
 */
@Pseudo
@Mixin(targets = "com.izofar.takesapillage.common.client.render.entity.renderer.ClayGolemRenderer", remap = false)
public class ClayGolemModelLayerMixin {

    /**
     * Set after the first success and never reset, so the info line appears once per session.
     */
    private static boolean lrmfixes$fix19Dit = false;

    /**
     * index = 1 selects the model argument; ctx is the first argument and is used only to bake the
     * layer, and ombre is unused.
     */
    @ModifyArg(
            method = "<init>",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_927;<init>(Lnet/minecraft/class_5617$class_5618;Lnet/minecraft/class_583;F)V",
                    remap = false),
            index = 1, remap = false)
    private static class_583<?> lrmfixes$modeleParLaCouche(class_5617.class_5618 ctx,
                                                          class_583<?> modele, float ombre) {
        // Catching Throwable also covers reflective lookup errors such as ClassNotFoundException
        // or NoSuchMethodException and anything thrown by the constructor.
        try {
            class_5601 couche = new class_5601(
                    new class_2960("takesapillage", "clay_golem"), "main");
            class_630 racine = ctx.method_32167(couche);
            // Looked up by name at run time. A public constructor taking a single class_630 is
            // required, otherwise getConstructor throws and the fallback applies.
            Class<?> classe = Class.forName(
                    "com.izofar.takesapillage.common.client.render.entity.model.ClayGolemModel");
            Object neuf = classe.getConstructor(class_630.class).newInstance(racine);
            if (!lrmfixes$fix19Dit) {
                lrmfixes$fix19Dit = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-19 fired: It Takes a Pillage "
                        + "clay golem model now built from layer takesapillage:clay_golem#main, "
                        + "so resource packs (Entity Model Features) can animate it.");
            }
            // If the instance is not a class_583, the cast throws ClassCastException, which the
            // catch below handles.
            return (class_583<?>) neuf;
        } catch (Throwable t) {
            // Unlike the success message, this warning is logged on every failure.
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-19 could not rebuild the clay golem "
                    + "model from its layer ({}); the mod's own model is kept.", t.toString());
            return modele;
        }
    }
}
