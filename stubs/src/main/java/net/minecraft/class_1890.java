// Stand-in for Minecraft 1.20.1's EnchantmentHelper (yarn net.minecraft.enchantment.EnchantmentHelper), written from this mod's calls.
package net.minecraft;

import java.util.function.ObjIntConsumer;

/** Sums enchantment bonuses from the {@code Enchantments} list of stacks, as the game does. */
public final class class_1890 {
    public static float method_8218(class_1799 stack, class_1310 group) {
        float[] total = {0.0F};
        forEach(stack, (e, level) -> total[0] += e.method_8196(level, group));
        return total[0];
    }

    public static int method_8219(Iterable<class_1799> equipment, class_1282 source) {
        int[] total = {0};
        for (class_1799 stack : equipment) forEach(stack, (e, level) -> total[0] += e.method_8181(level, source));
        return total[0];
    }

    /** Each registered enchantment of the stack's {@code Enchantments} list with its level (clamped to 0..255). */
    private static void forEach(class_1799 stack, ObjIntConsumer<class_1887> consumer) {
        if (stack.method_7960() || stack.method_7969() == null) return;
        class_2499 list = stack.method_7969().method_10554("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
            class_1887 e = id == null ? null : class_7923.field_41176.method_10223(id);
            if (e != null) consumer.accept(e, Math.max(0, Math.min(255, nbt.method_10550("lvl"))));
        }
    }
}
