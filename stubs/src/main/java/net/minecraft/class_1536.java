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

    public class_1657 method_6947() { return owner; }

    @Override public class_1297 method_24921() { return owner; }

    /** What the next pull brings up: the game rolls its fishing loot table, which the stand-in does not have. */
    public class_1799 nextCatch = class_1799.field_8037;

    /** use: pulls the line in; a catch comes out at the bobber as an item entity. Returns the rod damage. */
    public int method_6957(class_1799 canne) {
        method_31472();
        if (owner == null || nextCatch.method_7960()) return 0;
        // The game also gives the player experience for a catch; this stub does not.
        method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), nextCatch));
        return 1;
    }

    @Override protected void method_5652(class_2487 nbt) {}

    @Override protected void method_5749(class_2487 nbt) {}
}
