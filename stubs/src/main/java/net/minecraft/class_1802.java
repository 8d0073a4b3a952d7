// Stand-in for Minecraft 1.20.1's Items (yarn net.minecraft.item.Items), written from this mod's calls.
package net.minecraft;

/** The vanilla items the mod and the other stand-ins name, registered in the item registry. */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793())); // AIR
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(5.0F, -2.4F, new class_1792.class_1793().method_7889(1))); // IRON_SWORD
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16))); // BUCKET
    public static final class_1792 field_8103 = register("milk_bucket", new class_1792(new class_1792.class_1793().method_7889(1))); // MILK_BUCKET
    public static final class_1792 field_8803 = register("egg", new class_1792(new class_1792.class_1793().method_7889(16))); // EGG
    /**
     * The game also gives flint and steel 64 durability; here it has none.
     */
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7889(1))); // FLINT_AND_STEEL
    public static final class_1792 field_16998 = register("sweet_berries", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19242()))); // SWEET_BERRIES

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
