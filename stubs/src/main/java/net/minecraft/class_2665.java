// Stand-in for Minecraft 1.20.1's PistonBlock (yarn net.minecraft.block.PistonBlock), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A piston: pushes the line of blocks in front of it, or pulls one block back. */
public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * The piston's block event: type 0 extends, type 1 retracts (pulling one block);
     * in the stand-in {@code data} is the facing direction's ordinal.
     */
    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        class_2350 dir = class_2350.values()[data];
        // Retracting always pulls a block back here, unlike the game, where only sticky pistons
        // pull.
        return method_11481(world, pos, dir, type == 0);
    }

    private boolean method_11481(class_1937 world, class_2338 pos, class_2350 dir, boolean extend) {
        class_2674 handler = new class_2674(world, pos, dir, extend);
        if (!handler.method_11537()) return false;
        List<class_2338> moved = handler.method_11541();
        class_2350 motion = handler.method_35299();
        List<class_2680> states = new ArrayList<>();
        for (class_2338 p : moved) states.add(world.method_8320(p));
        for (class_2338 p : moved) world.method_8652(p, class_2246.field_10124.method_9564(), 2);
        for (int i = moved.size() - 1; i >= 0; i--) {
            world.method_8652(moved.get(i).method_10093(motion), states.get(i), 2);
        }
        return true;
    }
}
