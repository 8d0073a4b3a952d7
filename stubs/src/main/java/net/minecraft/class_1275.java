// Stand-in for Minecraft 1.20.1's Nameable (yarn net.minecraft.util.Nameable), written from this mod's calls.
package net.minecraft;

/** Something with a display name. */
public interface class_1275 {
    class_2561 method_5477();
}
