// Stand-in for Minecraft 1.20.1's BlockEntity (yarn net.minecraft.block.entity.BlockEntity), written from this mod's calls.
package net.minecraft;

/** Extra data kept for a block at a position, saved to NBT. */
public abstract class class_2586 {
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 field_11863;
    private boolean dirty;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2338 method_11016() { return field_11867; }

    public class_2680 method_11010() { return cachedState; }

    public class_1937 method_10997() { return field_11863; }

    public void method_31662(class_1937 world) { this.field_11863 = world; }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    /** Flags the block entity as changed, so its chunk gets saved; the block state is re-read from the world. */
    public void method_5431() {
        dirty = true;
        if (field_11863 != null) cachedState = field_11863.method_8320(field_11867);
    }

    /** True once marked dirty (the stand-in's view of "its chunk needs saving"). */
    public boolean isDirty() { return dirty; }
}
