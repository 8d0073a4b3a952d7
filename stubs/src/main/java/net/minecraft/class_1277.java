// Stand-in for Minecraft 1.20.1's SimpleInventory (yarn net.minecraft.inventory.SimpleInventory), written from this mod's calls.
package net.minecraft;

/** A fixed number of slots in a list. */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override public boolean method_5442() {
        for (class_1799 s : stacks) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }

    /**
     * Unlike the game's: no count cap, no markDirty.
     */
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    @Override public void method_5431() {}
}
