// Stand-in for Minecraft 1.20.1's BlockEntity (yarn net.minecraft.block.entity.BlockEntity), written from this mod's calls.
package net.minecraft;

/** Extra data kept for a block at a position, saved to NBT. */
public abstract class class_2586 {
    protected final class_2338 field_11867;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos.method_10062();
    }

    public class_2338 method_11016() { return field_11867; }

    /**
     * Ignores the world, unlike the game, which stores it.
     */
    public void method_31662(class_1937 world) {}

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    /** Flags the block entity as changed, so its chunk gets saved (saving is not modelled). */
    public void method_5431() {
    }
}
