// Stand-in for Minecraft 1.20.1's WorldBorder (yarn net.minecraft.world.border.WorldBorder), written from this mod's calls.
package net.minecraft;

/** A square border around a center; positions are clamped inside it. */
public class class_2784 {
    /**
     * Center and size never change here, unlike the game's border.
     */
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    public class_2338 method_39538(double x, double y, double z) {
        double w = centerX - size / 2, e = centerX + size / 2, n = centerZ - size / 2, s = centerZ + size / 2;
        return new class_2338((int) Math.floor(Math.max(w, Math.min(x, e - 1.0E-5))), (int) Math.floor(y),
                (int) Math.floor(Math.max(n, Math.min(z, s - 1.0E-5))));
    }
}
