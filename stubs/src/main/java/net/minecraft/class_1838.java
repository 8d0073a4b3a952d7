// Stand-in for Minecraft 1.20.1's ItemUsageContext (yarn net.minecraft.item.ItemUsageContext), written from this mod's calls.
package net.minecraft;

/**
 * A use of a held stack on a block. The game takes a BlockHitResult; this stand-in takes the
 * targeted block position directly.
 */
public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1799 stack;
    private final class_2338 pos;

    /**
     * The hand is dropped; the game's context keeps it.
     */
    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public class_2338 method_8037() { return pos; }

    public class_1657 method_8036() { return player; }

    public class_1937 method_8045() { return world; }

    public class_1799 method_8041() { return stack; }
}
