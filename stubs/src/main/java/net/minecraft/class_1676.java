// Stand-in for Minecraft 1.20.1's ProjectileEntity (yarn net.minecraft.entity.projectile.ProjectileEntity), written from this mod's calls.
package net.minecraft;

/** A projectile, owned by the entity that shot it. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) { this.owner = owner; }

    @Override public class_1297 method_24921() { return owner; }

    /**
     * Unlike the game, the owner is not saved.
     */
    @Override protected void method_5652(class_2487 nbt) {}

    @Override protected void method_5749(class_2487 nbt) {}
}
