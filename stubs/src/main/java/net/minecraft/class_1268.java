// Stand-in for Minecraft 1.20.1's Hand (yarn net.minecraft.util.Hand), written from this mod's calls.
package net.minecraft;

/** The hand holding a stack. */
public enum class_1268 {
    /**
     * Only MAIN_HAND here; the game's Hand also has OFF_HAND.
     */
    field_5808; // MAIN_HAND
}
