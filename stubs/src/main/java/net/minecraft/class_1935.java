// Stand-in for Minecraft 1.20.1's ItemConvertible (yarn net.minecraft.item.ItemConvertible), written from this mod's calls.
package net.minecraft;

/** Anything that stands for an item. */
public interface class_1935 {
    class_1792 method_8389();
}
