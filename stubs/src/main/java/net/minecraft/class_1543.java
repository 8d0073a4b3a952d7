// Stand-in for Minecraft 1.20.1's IllagerEntity (yarn net.minecraft.entity.mob.IllagerEntity), for the pillager.
package net.minecraft;

public abstract class class_1543 extends class_1308 {
    protected class_1543(class_1299<? extends class_1543> type, class_1937 world) {
        super(type, world);
    }

    /** IllagerEntity.State, with the yarn names of the two poses used here. */
    public enum class_1544 { NEUTRAL, CROSSBOW_HOLD }

    public class_1544 method_6990() {
        // The game returns CROSSED here.
        return class_1544.NEUTRAL;
    }
}
