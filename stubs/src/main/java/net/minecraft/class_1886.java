// Stand-in for Minecraft 1.20.1's EnchantmentTarget (yarn net.minecraft.enchantment.EnchantmentTarget), written from this mod's calls.
package net.minecraft;

/** The kinds of items an enchantment applies to (no vanilla target is used by this mod). */
public enum class_1886 {
}
