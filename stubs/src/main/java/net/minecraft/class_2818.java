// Stand-in for Minecraft 1.20.1's WorldChunk (yarn net.minecraft.world.chunk.WorldChunk), written from this mod's calls.
package net.minecraft;

/** A chunk of a live world; block changes go through {@link #method_12010}. */
public class class_2818 extends class_2791 {
    final class_1937 field_12858;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos);
        this.field_12858 = world;
    }

    public class_1937 method_12200() { return field_12858; }

    /**
     * Sets a block state; answers the replaced state, or null when the state was already there.
     * A block entity follows the block: removed when the block changes, made for a new block that has one.
     */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        if (old == state) return null;
        long key = pos.method_10063();
        if (state.method_26215()) states.remove(key);
        else states.put(key, state);
        // The moved flag is ignored, and unlike the game no onStateReplaced or onBlockAdded
        // callback runs.
        if (old.method_26204() != state.method_26204()) method_12041(pos);
        if (state.method_26204() instanceof class_2343 provider && method_8321(pos) == null) {
            class_2586 be = provider.method_10123(pos.method_10062(), state);
            if (be != null) method_12216(be);
        }
        return old;
    }

    public void method_12216(class_2586 blockEntity) {
        blockEntity.method_31662(field_12858);
        method_12007(blockEntity);
    }
}
