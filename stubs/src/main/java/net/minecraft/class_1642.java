// Stand-in for Minecraft 1.20.1's ZombieEntity (yarn net.minecraft.entity.mob.ZombieEntity), a mob of the FIX-42 table.
package net.minecraft;

import java.util.Map;

/** A zombie: 20 health, 3 attack, 2 armor. */
public class class_1642 extends class_1308 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    @Override protected void defaultAttributes(Map<class_1320, Double> builder) {
        super.defaultAttributes(builder);
        builder.put(class_5134.field_23721, 3.0);
        builder.put(class_5134.field_23724, 2.0);
    }
}
