// Stand-in for Minecraft 1.20.1's SweetBerryBushBlock (yarn net.minecraft.block.SweetBerryBushBlock), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** A sweet berry bush (age 0-3): used at age 2 or 3 it drops its berries (1, or 2 when fully grown) and goes back to age 1. */
public class class_3830 extends class_2261 {
    public static final class_2758 field_17000 = class_2758.method_11867("age", 0, 3);

    public class_3830(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_17000); }

    @Override public List<class_1799> drops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        int age = state.method_11654(field_17000);
        // Fixed counts here; the game drops 1-2 berries at age 2 and 2-3 at age 3.
        return age < 2 ? List.of() : List.of(new class_1799(class_1802.field_16998, age - 1));
    }

    @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (state.method_11654(field_17000) < 2) return super.method_9534(state, world, pos, player, hand, hit);
        if (world instanceof class_3218 w) {
            for (class_1799 s : drops(state, w, pos, null)) w.method_8649(new class_1542(w, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, s));
        }
        world.method_8652(pos, state.method_11657(field_17000, 1), 2);
        return class_1269.method_29236(world.field_9236);
    }
}
