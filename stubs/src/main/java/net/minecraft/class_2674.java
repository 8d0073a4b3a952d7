// Stand-in for Minecraft 1.20.1's PistonHandler (yarn net.minecraft.block.piston.PistonHandler), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Works out which blocks a piston moves: the line in front of it when pushing (at most 12), the block it pulls. */
public class class_2674 {
    private final class_1937 field_12249;
    private final boolean field_12247;
    private final class_2338 field_12244;
    private final class_2350 field_12243;
    private final List<class_2338> field_12245 = new ArrayList<>();

    public class_2674(class_1937 world, class_2338 pos, class_2350 dir, boolean extend) {
        this.field_12249 = world;
        this.field_12247 = extend;
        if (extend) {
            this.field_12243 = dir;
            this.field_12244 = pos.method_10093(dir);
        } else {
            this.field_12243 = dir.method_10153();
            this.field_12244 = pos.method_10093(dir).method_10093(dir);
        }
    }

    /** Collects the moved blocks; false when the push would move more than 12 blocks. */
    public boolean method_11537() {
        field_12245.clear();
        class_2338 p = field_12244;
        if (!field_12247) {
            if (!field_12249.method_8320(p).method_26215()) field_12245.add(p);
            return true;
        }
        // Moves any block that is not air, unlike the game, which stops at immovable blocks and
        // drags slime-linked ones.
        while (!field_12249.method_8320(p).method_26215()) {
            if (field_12245.size() >= 12) return false;
            field_12245.add(p);
            p = p.method_10093(field_12243);
        }
        return true;
    }

    public List<class_2338> method_11541() { return field_12245; }

    public class_2350 method_35299() { return field_12243; }
}
