// Stand-in for Minecraft 1.20.1's StatusEffectCategory (yarn net.minecraft.entity.effect.StatusEffectCategory), written from this mod's calls.
package net.minecraft;

public enum class_4081 {
    field_18271, field_18272, field_18273
}
