// Stand-in for Minecraft 1.20.1's EntityAttribute (yarn net.minecraft.entity.attribute.EntityAttribute), written from this mod's calls.
package net.minecraft;

/** An attribute type (max health, attack damage...): its default value and its clamp. */
public class class_1320 {
    private final double fallback;
    private final String translationKey;

    public class_1320(String translationKey, double fallback) {
        this.fallback = fallback;
        this.translationKey = translationKey;
    }

    public double method_6169() { return fallback; }

    public double method_6165(double value) { return value; }

    @Override public String toString() { return translationKey; }
}
