// Stand-in for Minecraft 1.20.1's ItemEntity (yarn net.minecraft.entity.ItemEntity), written from this mod's calls.
package net.minecraft;

/** A stack lying in the world; a player touching it picks up what fits in their inventory. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    /** On the server, once the pickup delay is over: moves the stack into the player's inventory; gone when all was taken. */
    @Override public void method_5694(class_1657 player) {
        // The delay never counts down in this stub; the game lowers it every tick.
        if (method_37908().field_9236 || pickupDelay > 0) return;
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) method_31472();
    }

    @Override protected void method_5652(class_2487 nbt) {
        nbt.method_10569("PickupDelay", pickupDelay);
    }

    @Override protected void method_5749(class_2487 nbt) {
        pickupDelay = nbt.method_10550("PickupDelay");
    }
}
