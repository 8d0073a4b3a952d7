// Stand-in for Minecraft 1.20.1's BlockItem (yarn net.minecraft.item.BlockItem), written from this mod's calls.
package net.minecraft;

/** An item that places its block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** Sets the block's default state (update flags 11) and uses up one item unless the player is creative. */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        // Default state only; the game uses the block's placement state.
        if (!world.method_8652(context.method_8037(), block.method_9564(), 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
