// Stand-in for Minecraft 1.20.1's Item (yarn net.minecraft.item.Item), written from this mod's calls.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/** An item type: its stack size, whether it is food, and the attribute modifiers it gives when worn or held. */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_4174 foodComponent;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.foodComponent = settings.foodComponent;
    }

    @Override public class_1792 method_8389() { return this; }

    public final int method_7882() { return maxCount; }

    public boolean method_19263() { return foodComponent != null; }

    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** The settings an item is built from. */
    public static class class_1793 {
        int maxCount = 64;
        class_4174 foodComponent;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }
    }
}
