// Stand-in for Minecraft 1.20.1's EntityGroup (yarn net.minecraft.entity.EntityGroup), written from this mod's calls.
package net.minecraft;

/** The group of a creature that some enchantments deal extra damage to. */
public class class_1310 {
    public static final class_1310 field_6290 = new class_1310(); // DEFAULT
}
