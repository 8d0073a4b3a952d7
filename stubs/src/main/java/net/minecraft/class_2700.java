// Stand-in for Minecraft 1.20.1's BlockPattern (yarn net.minecraft.block.pattern.BlockPattern), written from this mod's calls.
package net.minecraft;

import java.util.function.Predicate;

/** A horizontal pattern of block state tests, searched around a position (the stand-in does not rotate it). */
public class class_2700 {
    private final Predicate<class_2680>[][] rows;

    /** rows[z][x], laid out from the pattern's lowest x and z. */
    public class_2700(Predicate<class_2680>[][] rows) {
        this.rows = rows;
    }

    /** The placement of the pattern that holds {@code pos} and whose every test passes, or null. */
    public class_2702 method_11708(class_4538 world, class_2338 pos) {
        int depth = rows.length, width = rows[0].length;
        for (int oz = 0; oz < depth; oz++) {
            for (int ox = 0; ox < width; ox++) {
                class_2338 origin = pos.method_10069(-ox, 0, -oz);
                if (matches(world, origin)) {
                    return new class_2702(origin.method_10069(width - 1, 0, depth - 1));
                }
            }
        }
        return null;
    }

    private boolean matches(class_4538 world, class_2338 origin) {
        for (int z = 0; z < rows.length; z++) {
            for (int x = 0; x < rows[z].length; x++) {
                if (!rows[z][x].test(world.method_8320(origin.method_10069(x, 0, z)))) return false;
            }
        }
        return true;
    }

    /** A match: its corner at the highest x and z. */
    public static class class_2702 {
        private final class_2338 frontTopLeft;

        public class_2702(class_2338 frontTopLeft) {
            this.frontTopLeft = frontTopLeft;
        }

        public class_2338 method_11715() { return frontTopLeft; }
    }
}
