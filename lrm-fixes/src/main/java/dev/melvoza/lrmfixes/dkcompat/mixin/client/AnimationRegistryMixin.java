package dev.melvoza.lrmfixes.dkcompat.mixin.client;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.data.gson.AnimationSerializing;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.spell_engine.client.animation.AnimationRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FIX-09 — at the end of <code>AnimationRegistry.load()</code>, <strong>appends</strong> the
 * animations found in the {@code spell_animations} resource folder to the <code>animations</code>
 * map, and replaces that map with a {@code HashMap}. Already-registered ids are kept.
 */
@Mixin(value = AnimationRegistry.class, remap = false)
public abstract class AnimationRegistryMixin {

    private static final Logger LRM_FIXES_LOGGER = LoggerFactory.getLogger("lrm_fixes");

    /** Resource folder scanned for additional animation files. */
    private static final String LEGACY_FOLDER = "spell_animations";

    @Shadow
    private static Map<String, KeyframeAnimation> animations;

    @Inject(method = "load", at = @At("TAIL"))
    private static void lrmDkCompat$loadLegacyFolder(class_3300 resourceManager, CallbackInfo ci) {
        // Work on a copy and assign it at the end, so a failure midway never leaves the shared map
        // half filled; the copy is also a HashMap whatever type load() left behind.
        Map<String, KeyframeAnimation> copie = new HashMap<>(animations);
        int added = 0;

        // Only files ending in .json inside spell_animations are scanned, in any namespace.
        for (Map.Entry<class_2960, class_3298> entry : resourceManager.method_14488(
                LEGACY_FOLDER, name -> name.method_12832().endsWith(".json")).entrySet()) {
            class_2960 resourceId = entry.getKey();

            try (InputStream stream = entry.getValue().method_14482()) {
                List<KeyframeAnimation> loaded = AnimationSerializing.deserializeAnimation(stream);
                // A file that deserializes to an empty list is skipped without being logged; when
                // a file holds several animations, only the first one is kept.
                if (loaded.isEmpty()) {
                    continue;
                }
                // id: the resource id without the folder prefix and without the .json extension
                String id = resourceId.toString().replace(LEGACY_FOLDER + "/", "");
                id = id.substring(0, id.lastIndexOf('.'));
                // The loaded map wins on conflicts, and within this scan the first file seen for
                // an id wins.
                if (!copie.containsKey(id)) { // animations already loaded take precedence
                    copie.put(id, loaded.get(0));
                    added++;
                }
            } catch (Exception e) {
                // A bad file is logged and skipped, so one broken animation never stops the others
                // from loading.
                LRM_FIXES_LOGGER.error("[LRM Fixes] FIX-09 unreadable animation: " + resourceId, e);
            }
        }

        // A HashMap, which accepts a null key.
        animations = copie;

        LRM_FIXES_LOGGER.info(
                "[LRM Fixes] FIX-09 {} animations added from `{}`; table set as a HashMap ({} entries, null key allowed for Death Knights)",
                added, LEGACY_FOLDER, copie.size());
    }
}
