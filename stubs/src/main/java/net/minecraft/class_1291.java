// Stand-in for Minecraft 1.20.1's StatusEffect (yarn net.minecraft.entity.effect.StatusEffect), written from this mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A kind of status effect: its category and the attribute modifiers it applies while active. */
public class class_1291 {
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();
    private final class_4081 category;

    /**
     * The color is dropped in this stub, while the game keeps it.
     */
    protected class_1291(class_4081 category, int color) {
        this.category = category;
    }

    public class_4081 method_18792() { return category; }

    /** Whether {@link #method_5572} runs this tick (no vanilla ticking effect is modelled here). */
    public boolean method_5552(int duration, int amplifier) { return false; }

    /**
     * Empty in this stub, while the game's method does the per-tick work of regeneration and
     * poison.
     */
    public void method_5572(class_1309 entity, int amplifier) {}

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    public Map<class_1320, class_1322> method_5565() { return attributeModifiers; }

    /** Puts this effect's modifiers, scaled by level, on the entity's attributes. */
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(e.getKey());
            if (instance == null) continue;
            class_1322 m = e.getValue();
            instance.method_6202(m);
            instance.method_26835(new class_1322(m.method_6189(), m.method_6185() + " " + amplifier,
                    m.method_6186() * (amplifier + 1), m.method_6182()));
        }
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(e.getKey());
            if (instance != null) instance.method_6202(e.getValue());
        }
    }
}
