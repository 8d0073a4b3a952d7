// Stand-in for Minecraft 1.20.1's PersistentState (yarn net.minecraft.world.PersistentState), written from this mod's calls.
package net.minecraft;

/** World saved data: written to NBT by its subclass, saved when marked dirty. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() { dirty = true; }

    public boolean method_79() { return dirty; }
}
