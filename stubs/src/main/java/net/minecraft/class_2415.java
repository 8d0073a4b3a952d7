// Stand-in for Minecraft 1.20.1's BlockMirror (yarn net.minecraft.util.BlockMirror): in this stand-in placements are never mirrored.
package net.minecraft;

public enum class_2415 {
    field_11302 // NONE
}
