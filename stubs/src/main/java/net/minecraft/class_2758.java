// Stand-in for Minecraft 1.20.1's IntProperty (yarn net.minecraft.state.property.IntProperty), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
    protected class_2758(String name, int min, int max) {
        super(name, Integer.class, range(min, max));
    }

    private static List<Integer> range(int min, int max) {
        // These are the game's limits, but the game throws with other messages.
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + "int property");
        List<Integer> l = new ArrayList<>();
        for (int i = min; i <= max; i++) l.add(i);
        return l;
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }
}
