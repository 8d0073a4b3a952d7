// Stand-in for Minecraft 1.20.1's PotionUtil (yarn net.minecraft.potion.PotionUtil), written from this mod's calls.
package net.minecraft;

/** Reads the potion a stack holds from its {@code Potion} NBT id. */
public final class class_1844 {
    /** The registered potion named by the stack's {@code Potion} tag; the registry's default when missing or unknown. */
    public static class_1842 method_8063(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        class_2960 id = nbt == null ? null : class_2960.method_12829(nbt.method_10558("Potion"));
        return class_7923.field_41179.method_10223(id != null ? id : new class_2960("empty"));
    }
}
