// Stand-in for Minecraft 1.20.1's PillagerEntity (yarn net.minecraft.entity.mob.PillagerEntity), target of Ranged Weapon API's mixin.
package net.minecraft;

public class class_1604 extends class_1543 {
    public class_1604(class_1299<? extends class_1604> type, class_1937 world) {
        super(type, world);
    }

    /** getState: holding a crossbow shows the crossbow pose, else the neutral one. */
    @Override
    public class_1543.class_1544 method_6990() {
        // Ignores charging and attacking, unlike the game.
        return method_6047().method_7909() instanceof class_1811 ? class_1543.class_1544.CROSSBOW_HOLD : class_1543.class_1544.NEUTRAL;
    }
}
