// Stand-in for Minecraft 1.20.1's ServerPlayerInteractionManager (yarn net.minecraft.server.network.ServerPlayerInteractionManager), written from this mod's calls.
package net.minecraft;

/** The server's handling of a player's block actions: breaking a block, using the held stack on one. */
public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** Breaks the block: its onBreak, its removal, then out of creative its afterBreak. False when there was nothing to break. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, field_14008);
        if (!world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) return false;
        // Unlike the game, there is no onBroken call, no tool wear and no harvest check before
        // afterBreak.
        if (!field_14008.method_7337()) state.method_26204().method_9556(world, field_14008, pos, state, be, field_14008.method_6047().method_7972());
        return true;
    }

    /** The block's own use first; when it passes, a block item places its block against the side hit. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1269 r = state.method_26204().method_9534(state, world, pos, player, hand, hit);
        if (r.method_23665() || !(stack.method_7909() instanceof class_1747 item)) return r;
        return item.method_7712(new class_1750(world, player, hand, stack, pos.method_10093(hit.method_17780())));
    }
}
