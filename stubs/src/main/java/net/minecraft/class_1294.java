// Stand-in for Minecraft 1.20.1's StatusEffects (yarn net.minecraft.entity.effect.StatusEffects), written from this mod's calls.
package net.minecraft;

/** The vanilla status effects this mod reads or its data gives, registered like the game's. */
public final class class_1294 {
    /**
     * Unlike the game's, this speed effect adds no movement speed modifier.
     */
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 8171462));
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 10044730));

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
    }
}
