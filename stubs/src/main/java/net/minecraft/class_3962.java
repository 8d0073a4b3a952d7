// Stand-in for Minecraft 1.20.1's ComposterBlock (yarn net.minecraft.block.ComposterBlock), written from this mod's calls.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import java.util.concurrent.ThreadLocalRandom;

/** A composter: each use puts one compostable item in, raising its level (0-7) by the item's chance. */
public class class_3962 extends class_2248 {
    public static final class_2758 field_17565 = class_2758.method_11867("level", 0, 8);
    public static final Object2FloatMap<class_1935> field_17566 = new Object2FloatOpenHashMap<>();

    public class_3962(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_17565); }

    public static void method_17753(float chance, class_1935 item) { field_17566.put(item.method_8389(), chance); }

    @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        // Level 8 passes on here; the game empties it for bone meal.
        if (state.method_11654(field_17565) >= 8 || !field_17566.containsKey(stack.method_7909())) return super.method_9534(state, world, pos, player, hand, hit);
        if (state.method_11654(field_17565) < 7 && !world.field_9236) {
            method_17756(player, state, (class_1936) world, pos, stack);
            if (!player.method_7337()) stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    /** One item of the stack goes in: the level rises when its chance comes up. */
    public static class_2680 method_17756(class_1297 user, class_2680 state, class_1936 world, class_2338 pos, class_1799 stack) {
        int level = state.method_11654(field_17565);
        if (level == 0 || ThreadLocalRandom.current().nextFloat() < field_17566.getFloat(stack.method_7909())) {
            state = state.method_11657(field_17565, level + 1);
            // Unlike the game, reaching 7 schedules no tick to level 8.
            world.method_8652(pos, state, 3);
        }
        return state;
    }
}
