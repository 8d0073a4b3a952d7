// Stand-in for Minecraft 1.20.1's ChickenEntity (yarn net.minecraft.entity.passive.ChickenEntity), written from this mod's calls.
package net.minecraft;

import java.util.concurrent.ThreadLocalRandom;

/** A chicken: an adult lays an egg each time its lay timer (6000-12000 ticks) runs out. */
public class class_1428 extends class_1429 {
    public int field_6739 = 6000 + ThreadLocalRandom.current().nextInt(6000);

    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }

    @Override public void method_6007() {
        super.method_6007();
        // The game also skips jockeys and plays a lay sound.
        if (!method_37908().field_9236 && method_5805() && !method_6109() && --field_6739 <= 0) {
            method_5706(class_1802.field_8803);
            field_6739 = 6000 + ThreadLocalRandom.current().nextInt(6000);
        }
    }

    @Override public class_1428 method_5613(class_3218 world, class_1296 entity) {
        return class_1299.field_6132.method_5883(world);
    }
}
