// Stand-in for Minecraft 1.20.1's CowEntity (yarn net.minecraft.entity.passive.CowEntity), written from this mod's calls.
package net.minecraft;

import java.util.Map;

/** A cow: an adult milked with a bucket gives a milk bucket. */
public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) {
        super(type, world);
    }

    @Override protected void defaultAttributes(Map<class_1320, Double> builder) {
        super.defaultAttributes(builder);
        builder.put(class_5134.field_23716, 10.0);
        builder.put(class_5134.field_23719, 0.2);
    }

    /** A bucket on an adult cow becomes a milk bucket (one bucket used up, unless creative). */
    @Override public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.method_31574(class_1802.field_8550) || method_6109()) return super.method_5992(player, hand);
        // Creative gets no milk here; the game gives one unless already carried.
        if (!player.method_7337()) {
            class_1799 milk = new class_1799(class_1802.field_8103);
            stack.method_7934(1);
            if (stack.method_7960()) player.method_6122(hand, milk);
            else player.method_31548().method_7394(milk);
        }
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override public class_1430 method_5613(class_3218 world, class_1296 entity) {
        return class_1299.field_6085.method_5883(world);
    }
}
