// Stand-in for Minecraft 1.20.1's Blocks (yarn net.minecraft.block.Blocks), written from this mod's calls.
package net.minecraft;

/** The vanilla blocks the mod names and the test worlds are built of, registered in the block registry. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_26250()));
    /** Named from the mod's use: a water block (replacing it with a non-air block keeps a placed mark). */
    public static final class_2248 field_10008 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10027 = register("end_portal", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10398 = register("end_portal_frame", new class_2333(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10164 = register("lava", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
        private static final class_3610 LAVA = new class_3610(new class_3611(false, java.util.Set.of(class_3486.field_15518)));

        @Override public class_3610 method_9545(class_2680 state) { return LAVA; }
    });
    public static final class_2248 field_10266 = register("nether_bricks", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10159 = register("nether_brick_stairs", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10471 = register("end_stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10034 = register("chest", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_16328 = register("barrel", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10443 = register("ender_chest", new class_2248(class_4970.class_2251.method_9637()));

    /** The game's data tag #minecraft:stairs. */
    static {
        // Only the nether brick stairs get this tag here; in the game it holds every stairs block.
        class_7923.field_41175.method_40264(class_5321.method_29179(class_7924.field_41254, new class_2960("nether_brick_stairs")))
                .orElseThrow().method_40235(java.util.List.of(class_3481.field_15459));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
