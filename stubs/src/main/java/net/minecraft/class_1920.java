// Stand-in for Minecraft 1.20.1's BlockRenderView (yarn net.minecraft.world.BlockRenderView), written from this mod's calls.
package net.minecraft;

/** A block view that knows which positions see the sky. */
public interface class_1920 extends class_1922 {
    boolean method_8311(class_2338 pos);
}
