// Stand-in for Minecraft 1.20.1's TextRenderer (yarn net.minecraft.client.font.TextRenderer), written from this mod's calls.
package net.minecraft;

/** The client's font renderer (only passed along by the mod's screens). */
public class class_327 {
}
