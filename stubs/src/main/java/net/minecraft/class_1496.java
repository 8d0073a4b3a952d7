// Stand-in for Minecraft 1.20.1's AbstractHorseEntity (yarn net.minecraft.entity.passive.AbstractHorseEntity), written from this mod's calls.
package net.minecraft;

import java.util.UUID;

/** A horse-like animal a player can tame; its owner and temper are saved with it. */
public abstract class class_1496 extends class_1429 implements class_6025 {
    private boolean tame;
    private int temper;
    private UUID ownerUuid;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
    }

    /** The owner while that player is in the world. */
    @Override public class_1309 method_35057() {
        return ownerUuid == null ? null : method_37908().method_18470(ownerUuid);
    }

    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Tame", tame ? 1 : 0);
        nbt.method_10569("Temper", temper);
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
    }

    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        tame = nbt.method_10550("Tame") != 0;
        temper = nbt.method_10550("Temper");
        ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
    }
}
