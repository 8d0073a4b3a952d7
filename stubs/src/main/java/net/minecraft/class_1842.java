// Stand-in for Minecraft 1.20.1's Potion (yarn net.minecraft.potion.Potion), written from this mod's calls.
package net.minecraft;

/** A potion type (the effects a bottle of it gives are not modelled). */
public class class_1842 {
    public class_1842(class_1293... effects) {}
}
