// Stand-in for Minecraft 1.20.1's Element (yarn net.minecraft.client.gui.Element), written from this mod's calls.
package net.minecraft;

/** A part of a screen that takes input. */
public interface class_364 {
}
