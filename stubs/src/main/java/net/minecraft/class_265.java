// Stand-in for Minecraft 1.20.1's VoxelShape (yarn net.minecraft.util.shape.VoxelShape), written from this mod's calls.
package net.minecraft;

/** A block's collision shape; this stand-in knows only the empty shape and the full cube. */
public final class class_265 {
    private final boolean empty;

    class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean method_1110() { return empty; }
}
