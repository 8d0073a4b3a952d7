// Stand-in for Minecraft 1.20.1's Item (yarn net.minecraft.item.Item), written from this mod's calls.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/** An item type: its stack size, whether it is food, and the attribute modifiers it gives when worn or held. */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final boolean food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.food = settings.food;
    }

    @Override public class_1792 method_8389() { return this; }

    public final int method_7882() { return maxCount; }

    public boolean method_19263() { return food; }

    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** The settings an item is built from. */
    public static class class_1793 {
        int maxCount = 64;
        boolean food;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Makes the item edible (the game takes a FoodComponent, not modelled here). */
        public class_1793 food() {
            this.food = true;
            return this;
        }
    }
}
