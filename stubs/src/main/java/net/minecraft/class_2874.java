// Stand-in for Minecraft 1.20.1's DimensionType (yarn net.minecraft.world.dimension.DimensionType), written from this mod's calls.
package net.minecraft;

/** A dimension's type; only its coordinate scale is kept (1 overworld and End, 8 Nether). */
public final class class_2874 {
    private final double coordinateScale;

    public class_2874(double coordinateScale) { this.coordinateScale = coordinateScale; }

    public static double method_31109(class_2874 from, class_2874 to) {
        return from.coordinateScale / to.coordinateScale;
    }
}
