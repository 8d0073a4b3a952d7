// Stand-in for Minecraft 1.20.1's ClampedEntityAttribute (yarn net.minecraft.entity.attribute.ClampedEntityAttribute), written from this mod's calls.
package net.minecraft;

/** An attribute whose value is kept between a minimum and a maximum. */
public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min || fallback > max) throw new IllegalArgumentException("Default value cannot be outside the bounds!");
        this.minValue = min;
        this.maxValue = max;
    }

    @Override public double method_6165(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(value, maxValue));
    }
}
