// Stand-in for Minecraft 1.20.1's Drawable (yarn net.minecraft.client.gui.Drawable), written from this mod's calls.
package net.minecraft;

/** Something a screen draws each frame. */
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
