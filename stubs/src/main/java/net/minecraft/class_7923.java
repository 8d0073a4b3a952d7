// Stand-in for Minecraft 1.20.1's Registries (yarn net.minecraft.registry.Registries), written from this mod's calls.
package net.minecraft;

/** The static registries the mod reads and registers into. */
public final class class_7923 {
    /**
     * Only nine registries appear here; the game's Registries class declares many more, such as
     * fluids, particle types and block entity types.
     */
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air", class_7924.field_41254);
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air", class_7924.field_41197);
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig", class_7924.field_41266);
    public static final class_7922<class_1842> field_41179 = new class_2348<>("empty", class_5321.method_29180(new class_2960("potion")));
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_5321.method_29180(new class_2960("sound_event")));
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_5321.method_29180(new class_2960("mob_effect")));
    public static final class_2378<class_1887> field_41176 = new class_2370<>(class_5321.method_29180(new class_2960("enchantment")));
    public static final class_2378<class_1320> field_41190 = new class_2370<>(class_5321.method_29180(new class_2960("attribute")));
    public static final class_2378<class_3828<?>> field_41161 = new class_2370<>(class_5321.method_29180(new class_2960("worldgen/structure_processor")));
}
