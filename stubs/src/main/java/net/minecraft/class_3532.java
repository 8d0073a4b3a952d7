// Stand-in for Minecraft 1.20.1's MathHelper (yarn net.minecraft.util.math.MathHelper), written from this mod's calls.
package net.minecraft;

public final class class_3532 {
    /**
     * Exact here; the game's atan2 is a table-based approximation.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
}
