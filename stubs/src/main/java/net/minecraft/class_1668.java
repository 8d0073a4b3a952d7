// Stand-in for Minecraft 1.20.1's ExplosiveProjectileEntity (yarn net.minecraft.entity.projectile.ExplosiveProjectileEntity), written from this mod's calls.
package net.minecraft;

/** A fireball-like projectile: each tick it moves by its velocity, then speeds up by its power and slows by drag. */
public abstract class class_1668 extends class_1297 implements class_8046 {
    public double field_7601;
    public double field_7600;
    public double field_7599;
    private class_1297 owner;

    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) {
        super(type, world);
    }

    /** Launched by {@code owner} from its position towards the direction, with power 0.1 along it (as the game does). */
    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, double dx, double dy, double dz, class_1937 world) {
        this(type, world);
        this.owner = owner;
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (d != 0.0) {
            field_7601 = dx / d * 0.1;
            field_7600 = dy / d * 0.1;
            field_7599 = dz / d * 0.1;
        }
    }

    @Override public class_1297 method_24921() { return owner; }

    @Override public void method_5773() {
        if (!method_37908().field_9236 && owner != null && owner.method_31481()) {
            method_31472();
            return;
        }
        // Unlike the game, nothing is hit here, and water does not slow it (the game uses drag 0.8
        // there).
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        float drag = 0.95F;
        method_18799(new class_243((v.field_1352 + field_7601) * drag, (v.field_1351 + field_7600) * drag, (v.field_1350 + field_7599) * drag));
    }

    @Override protected void method_5652(class_2487 nbt) {
        nbt.method_10549("powerX", field_7601);
        nbt.method_10549("powerY", field_7600);
        nbt.method_10549("powerZ", field_7599);
    }

    @Override protected void method_5749(class_2487 nbt) {
        field_7601 = nbt.method_10574("powerX");
        field_7600 = nbt.method_10574("powerY");
        field_7599 = nbt.method_10574("powerZ");
    }
}
