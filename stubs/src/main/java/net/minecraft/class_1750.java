// Stand-in for Minecraft 1.20.1's ItemPlacementContext (yarn net.minecraft.item.ItemPlacementContext), written from this mod's calls.
package net.minecraft;

/** A use of a block item; {@link #method_8037()} is where the block goes. */
public class class_1750 extends class_1838 {
    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_2338 placementPos) {
        super(world, player, hand, stack, placementPos);
    }

    /** Whether the block can go there: the position holds air. */
    public boolean method_7716() {
        // Air only; the game allows replaceable blocks.
        return method_8045().method_8320(method_8037()).method_26215();
    }
}
