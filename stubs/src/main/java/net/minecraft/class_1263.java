// Stand-in for Minecraft 1.20.1's Inventory (yarn net.minecraft.inventory.Inventory), written from this mod's calls.
package net.minecraft;

/** Numbered slots of stacks. */
public interface class_1263 {
    boolean method_5442();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();
}
