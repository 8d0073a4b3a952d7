// Stand-in for Minecraft 1.20.1's CollisionView (yarn net.minecraft.world.CollisionView), written from this mod's calls.
package net.minecraft;

/** A block view with a world border. */
public interface class_1941 extends class_1922 {
    class_2784 method_8621();
}
