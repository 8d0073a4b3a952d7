// Stand-in for Minecraft 1.20.1's RangedWeaponItem (yarn net.minecraft.item.RangedWeaponItem), written from this mod's calls.
package net.minecraft;

/** A bow-like item (the mod only tests for this type). */
public abstract class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 settings) {
        super(settings);
    }
}
