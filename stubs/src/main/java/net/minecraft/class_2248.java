// Stand-in for Minecraft 1.20.1's Block (yarn net.minecraft.block.Block), written from this mod's calls.
package net.minecraft;

/** A block: its states (one per combination of its properties) and its default state. */
public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    /** Adds the block's properties; none by default. */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    public final class_2680 method_9564() { return defaultState; }

    public static java.util.List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        return state.method_26204().drops(state, world, pos, blockEntity);
    }

    /** A player is breaking the block, before it goes (the game's particles and angered piglins are not modelled). */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {}

    /** After a player broke the block: its drops fall where it stood. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        // The game also counts the mined stat, adds exhaustion and scatters drops with a random
        // offset.
        if (world instanceof class_3218 w) for (class_1799 s : method_9562(state, w, pos, blockEntity)) w.method_8649(new class_1542(w, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, s));
    }

    public boolean method_9542(class_2680 state) { return field_23155.randomTicks; }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
