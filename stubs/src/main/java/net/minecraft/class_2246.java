// Stand-in for Minecraft 1.20.1's Blocks (yarn net.minecraft.block.Blocks), written from this mod's calls.
package net.minecraft;

/** The vanilla blocks the mod names, registered in the block registry. */
public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_26250()));
    /** Named from the mod's use: a water block (replacing it with a non-air block keeps a placed mark). */
    public static final class_2248 field_10008 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10027 = register("end_portal", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10398 = register("end_portal_frame", new class_2333(class_4970.class_2251.method_9637()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
