// Stand-in for Minecraft 1.20.1's BlockHitResult (yarn net.minecraft.util.hit.BlockHitResult), written from this mod's calls.
package net.minecraft;

/** Where a look or a projectile hit a block: the block and the side hit (the game also keeps the exact point). */
public class class_3965 {
    private final class_2338 pos;
    private final class_2350 side;

    public class_3965(class_2338 pos, class_2350 side) {
        this.pos = pos;
        this.side = side;
    }

    public class_2338 method_17777() { return pos; }

    public class_2350 method_17780() { return side; }
}
