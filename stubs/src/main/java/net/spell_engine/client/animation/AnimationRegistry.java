// Stand-in for Spell Engine's client AnimationRegistry, written from this mod's calls.
package net.spell_engine.client.animation;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.data.gson.AnimationSerializing;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Player animations by id, loaded from the {@code player_animations} resource folder on each client reload. */
public class AnimationRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger("spell_engine");
    private static final String FOLDER = "player_animations";

    private static Map<String, KeyframeAnimation> animations = Map.of();

    public static void load(class_3300 resourceManager) {
        Map<String, KeyframeAnimation> loaded = new HashMap<>();
        for (Map.Entry<class_2960, class_3298> entry : resourceManager.method_14488(
                FOLDER, name -> name.method_12832().endsWith(".json")).entrySet()) {
            try (InputStream stream = entry.getValue().method_14482()) {
                List<KeyframeAnimation> list = AnimationSerializing.deserializeAnimation(stream);
                if (!list.isEmpty()) {
                    String id = entry.getKey().toString().replace(FOLDER + "/", "");
                    loaded.put(id.substring(0, id.lastIndexOf('.')), list.get(0));
                }
            } catch (Exception e) {
                LOGGER.error("Failed to load animation {}", entry.getKey(), e);
            }
        }
        animations = Map.copyOf(loaded);
    }
}
