// Stand-in for Minecraft 1.20.1's EntityType (yarn net.minecraft.entity.EntityType), written from this mod's calls.
package net.minecraft;

import java.util.Optional;

/** A kind of entity: how to create one, its spawn group and its size; registered in the entity type registry. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1430> field_6085 = register("cow", class_1430::new, class_1311.field_6294, 0.9F, 1.4F); // COW
    /**
     * The game's dragon type creates an entity, but with a null factory this stub's create gives
     * null.
     */
    public static final class_1299<class_1308> field_6116 = register("ender_dragon", null, class_1311.field_6302, 16.0F, 8.0F); // ENDER_DRAGON
    public static final class_1299<class_1670> field_6129 = register("dragon_fireball", class_1670::new, class_1311.field_17715, 1.0F, 1.0F); // DRAGON_FIREBALL
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, class_1311.field_17715, 0.25F, 0.25F); // ITEM
    public static final class_1299<class_1541> field_6063 = register("tnt", class_1541::new, class_1311.field_17715, 0.98F, 0.98F); // TNT
    public static final class_1299<class_1536> field_6103 = register("fishing_bobber", class_1536::new, class_1311.field_17715, 0.25F, 0.25F); // FISHING_BOBBER
    public static final class_1299<class_1507> field_6048 = register("zombie_horse", class_1507::new, class_1311.field_6294, 1.3964844F, 1.6F); // ZOMBIE_HORSE
    public static final class_1299<class_1428> field_6132 = register("chicken", class_1428::new, class_1311.field_6294, 0.4F, 0.7F); // CHICKEN
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1642::new, class_1311.field_6302, 0.6F, 1.95F); // ZOMBIE
    public static final class_1299<class_1657> field_6097 = register("player", null, class_1311.field_17715, 0.6F, 1.8F); // PLAYER

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), new class_1299<>(factory, group, width, height));
    }

    public class_1311 method_5891() { return spawnGroup; }

    public float method_17685() { return width; }

    public float method_17686() { return height; }

    /** A new entity of this type in the world; null for types that cannot be summoned this way. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** The entity its NBT describes (type from "id"), read from that NBT; empty for an unknown type. */
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1297 e = id == null || !class_7923.field_41177.method_10250(id) ? null : class_7923.field_41177.method_10223(id).method_5883(world);
        if (e != null) e.method_5651(nbt);
        return Optional.ofNullable(e);
    }

    /** Whether this type's registry entry is in the tag. */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return class_7923.field_41177.method_29113(this).flatMap(class_7923.field_41177::method_40264)
                .map(entry -> entry.method_40220(tag)).orElse(false);
    }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    /** Creates an entity of a type in a world. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
