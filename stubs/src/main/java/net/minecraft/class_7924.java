// Stand-in for Minecraft 1.20.1's RegistryKeys (yarn net.minecraft.registry.RegistryKeys), written from this mod's calls.
package net.minecraft;

/** The keys of the registries the mod names. */
public final class class_7924 {
    /**
     * Only seven keys here; the game's RegistryKeys names every registry, including damage types
     * and dimension types.
     */
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(new class_2960("entity_type"));
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.method_29180(new class_2960("worldgen/structure"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(new class_2960("worldgen/biome"));
    public static final class_5321<class_2378<class_7059>> field_41248 = class_5321.method_29180(new class_2960("worldgen/structure_set"));
}
