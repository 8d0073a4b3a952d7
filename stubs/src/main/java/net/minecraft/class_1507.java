// Stand-in for Minecraft 1.20.1's ZombieHorseEntity (yarn net.minecraft.entity.mob.ZombieHorseEntity), written from this mod's calls.
package net.minecraft;

import java.util.Map;

/** The undead horse. */
public class class_1507 extends class_1496 {
    public class_1507(class_1299<? extends class_1507> type, class_1937 world) {
        super(type, world);
    }

    @Override protected void defaultAttributes(Map<class_1320, Double> builder) {
        super.defaultAttributes(builder);
        builder.put(class_5134.field_23716, 15.0);
        builder.put(class_5134.field_23719, 0.2);
    }

    @Override public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return class_1299.field_6048.method_5883(world);
    }
}
