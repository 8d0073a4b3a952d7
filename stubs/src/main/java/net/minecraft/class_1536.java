// Stand-in for Minecraft 1.20.1's FishingBobberEntity (yarn net.minecraft.entity.projectile.FishingBobberEntity), written from this mod's calls.
package net.minecraft;

/** A fishing bobber, owned by the player who cast it. */
public class class_1536 extends class_1297 implements class_8046 {
    private class_1657 owner;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    public class_1536(class_1657 thrower, class_1937 world) {
        this(class_1299.field_6103, world);
        this.owner = thrower;
        method_5814(thrower.method_23317(), thrower.method_33571().field_1351, thrower.method_23321());
    }

    @Override public class_1297 method_24921() { return owner; }

    @Override protected void method_5652(class_2487 nbt) {}

    @Override protected void method_5749(class_2487 nbt) {}
}
