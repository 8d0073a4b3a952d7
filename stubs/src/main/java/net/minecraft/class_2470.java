// Stand-in for Minecraft 1.20.1's BlockRotation (yarn net.minecraft.util.BlockRotation), written from this mod's calls.
package net.minecraft;

/** A rotation around the vertical axis. */
public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;

    /** Rotates a horizontal offset (x, z) clockwise as many quarter turns as this rotation. */
    public class_2338 rotate(class_2338 offset) {
        int x = offset.method_10263(), y = offset.method_10264(), z = offset.method_10260();
        return switch (this) {
            case field_11467 -> offset;
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
        };
    }
}
