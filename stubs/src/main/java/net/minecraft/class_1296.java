// Stand-in for Minecraft 1.20.1's PassiveEntity (yarn net.minecraft.entity.passive.PassiveEntity), written from this mod's calls.
package net.minecraft;

/** A mob that grows up: a negative breeding age is a baby, a positive one waits before breeding again. */
public abstract class class_1296 extends class_1308 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public abstract class_1296 method_5613(class_3218 world, class_1296 entity);

    public void method_5614(int age) { this.breedingAge = age; }

    public void method_7217(boolean baby) { method_5614(baby ? -24000 : 0); }

    @Override public boolean method_6109() { return breedingAge < 0; }

    /** Babies grow and adults count down to breeding again, one tick at a time. */
    @Override public void method_5773() {
        // The game ages the mob in tickMovement and only on the server. This stub ages it every
        // tick on both sides.
        super.method_5773();
        if (breedingAge < 0) breedingAge++;
        else if (breedingAge > 0) breedingAge--;
    }

    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Age", breedingAge);
    }

    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        breedingAge = nbt.method_10550("Age");
    }
}
