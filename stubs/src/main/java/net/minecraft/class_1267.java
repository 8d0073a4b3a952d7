// Stand-in for Minecraft 1.20.1's Difficulty (yarn net.minecraft.world.Difficulty), written from this mod's calls.
package net.minecraft;

/** The world difficulty. */
public enum class_1267 {
    field_5801, // PEACEFUL
    field_5805, // EASY
    field_5802, // NORMAL
    field_5807; // HARD
}
