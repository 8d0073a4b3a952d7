// Stand-in for Mob AI Tweaks' main class (com.notunanancyowen.mait.MobAITweaks), written from this mod's reflection.
package com.notunanancyowen.mait;

import java.util.HashMap;
import java.util.Map;

/** Mob AI Tweaks: its config values, by key. */
public class MobAITweaks {

    /** The config, with its defaults. */
    public static final Map<String, Object> CONFIG = new HashMap<>(Map.of("ender_dragon_rework", Boolean.TRUE));

    /** A config value, or null when the key is unknown. */
    public static Object getModConfigValue(String key) {
        return CONFIG.get(key);
    }
}
