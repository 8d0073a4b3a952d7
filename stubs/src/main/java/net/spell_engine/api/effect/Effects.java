// Stand-in for the RPG series' Effects helper, written from this mod's calls.
package net.spell_engine.api.effect;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1320;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.spell_engine.rpg_series.config.AttributeModifier;
import net.spell_engine.rpg_series.config.EffectConfig;

public final class Effects {
    /** One status effect with its id, texts and default config. */
    public static class Entry {
        public final class_2960 id;
        public final CustomStatusEffect effect;
        public final EffectConfig config;

        public Entry(class_2960 id, String title, String description, CustomStatusEffect effect, EffectConfig config) {
            this.id = id;
            this.effect = effect;
            this.config = config;
        }
    }

    /**
     * Registers each entry's effect under its id, after giving it the attribute modifiers of its config:
     * the one in {@code configs} under the id, else the entry's default (which is then put in {@code configs}).
     */
    public static void register(List<Entry> entries, Map<String, EffectConfig> configs) {
        for (Entry entry : entries) {
            EffectConfig config = configs.computeIfAbsent(entry.id.toString(), key -> entry.config);
            if (config != null && config.attributes != null) {
                int index = 0;
                for (AttributeModifier modifier : config.attributes) {
                    class_1320 attribute = class_7923.field_41190.method_10223(modifier.attribute);
                    if (attribute != null) {
                        String uuid = UUID.nameUUIDFromBytes((entry.id + "#" + index).getBytes(StandardCharsets.UTF_8)).toString();
                        entry.effect.method_5566(attribute, uuid, modifier.value, modifier.operation);
                    }
                    index++;
                }
            }
            class_2378.method_10230(class_7923.field_41174, entry.id, entry.effect);
        }
    }
}
