// Stand-in for Minecraft 1.20.1's Slot (yarn net.minecraft.screen.slot.Slot), written from this mod's calls.
package net.minecraft;

/** One slot of a screen handler, showing a slot of an inventory. */
public class class_1735 {
    private final int index;
    public final class_1263 field_7871;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
    }

    public class_1799 method_7677() { return field_7871.method_5438(index); }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { field_7871.method_5431(); }

    /** Called with the stack a player took out. */
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }
}
