// Stand-in for Minecraft 1.20.1's TntEntity (yarn net.minecraft.entity.TntEntity), written from this mod's calls.
package net.minecraft;

/** Primed TNT: counts its fuse down each tick, then explodes (power 4) on the server. */
public class class_1541 extends class_1297 implements class_8046 {
    private int fuse = 80;
    private class_1309 field_7198;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) {
        super(type, world);
    }

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        this(class_1299.field_6063, world);
        method_5814(x, y, z);
        this.field_7198 = igniter;
    }

    public class_1309 method_6970() { return field_7198; }

    @Override public class_1297 method_24921() { return method_6970(); }

    /**
     * Unlike the game, this stub's TNT never falls or moves; only its fuse runs.
     */
    @Override public void method_5773() {
        if (--fuse <= 0) {
            method_31472();
            if (!method_37908().field_9236) method_6971();
        }
    }

    private void method_6971() {
        class_1927 explosion = new class_1927(method_37908(), this, method_23317(), method_23318() + 0.0625, method_23321(), 4.0F);
        explosion.method_8348();
        explosion.method_8350(true);
    }

    @Override protected void method_5652(class_2487 nbt) { nbt.method_10569("Fuse", fuse); }

    @Override protected void method_5749(class_2487 nbt) { fuse = nbt.method_10550("Fuse"); }
}
