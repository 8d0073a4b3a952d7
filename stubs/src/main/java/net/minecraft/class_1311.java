// Stand-in for Minecraft 1.20.1's SpawnGroup (yarn net.minecraft.entity.SpawnGroup), written from this mod's calls.
package net.minecraft;

/** The spawn category of an entity type. */
public enum class_1311 {
    field_6302, // MONSTER
    field_6294, // CREATURE
    field_17715; // MISC
}
