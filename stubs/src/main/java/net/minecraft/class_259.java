// Stand-in for Minecraft 1.20.1's VoxelShapes (yarn net.minecraft.util.shape.VoxelShapes), written from this mod's calls.
package net.minecraft;

/** The shared shapes. */
public final class class_259 {
    private static final class_265 EMPTY = new class_265(true);
    private static final class_265 FULL_CUBE = new class_265(false);

    public static class_265 method_1073() { return EMPTY; }

    public static class_265 method_1077() { return FULL_CUBE; }
}
