// Stand-in for Minecraft 1.20.1's AbstractFurnaceScreenHandler (yarn net.minecraft.screen.AbstractFurnaceScreenHandler), written from this mod's calls.
package net.minecraft;

/** A furnace-like screen (the mod only tests for this type). */
public abstract class class_1720 extends class_1703 {
    protected class_1720(int syncId) {
        super(syncId);
    }
}
