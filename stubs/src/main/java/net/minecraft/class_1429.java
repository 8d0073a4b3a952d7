// Stand-in for Minecraft 1.20.1's AnimalEntity (yarn net.minecraft.entity.passive.AnimalEntity), written from this mod's calls.
package net.minecraft;

import java.util.UUID;

/** An animal that breeds: love mode, the player who caused it, and the birth of a child. */
public abstract class class_1429 extends class_1296 {
    private int loveTicks;
    private UUID lovingPlayer;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public void method_6480(class_1657 player) {
        loveTicks = 600;
        if (player != null) lovingPlayer = player.method_5667();
    }

    public void method_6477() { loveTicks = 0; }

    /** The server player who put this animal in love, while that player is in the world. */
    public class_3222 method_6478() {
        if (lovingPlayer == null) return null;
        return method_37908().method_18470(lovingPlayer) instanceof class_3222 player ? player : null;
    }

    /** Breeds with {@code other}: makes the child, finishes the breeding, then spawns the child between them. */
    public void method_6516(class_3218 world, class_1429 other) {
        class_1296 child = method_5613(world, other);
        if (child == null) return;
        child.method_7217(true);
        child.method_5808(method_23317(), method_23318(), method_23321(), 0.0F, 0.0F);
        method_49794(world, other, child);
        world.method_8649(child);
    }

    /** Both parents wait 6000 ticks before breeding again and leave love mode. */
    public void method_49794(class_3218 world, class_1429 other, class_1296 baby) {
        // The game also drops experience orbs and counts the breeding stat here; this stub does
        // neither.
        method_5614(6000);
        other.method_5614(6000);
        method_6477();
        other.method_6477();
    }

    @Override public void method_5773() {
        super.method_5773();
        if (loveTicks > 0) loveTicks--;
    }

    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("InLove", loveTicks);
        if (lovingPlayer != null) nbt.method_25927("LoveCause", lovingPlayer);
    }

    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        loveTicks = nbt.method_10550("InLove");
        lovingPlayer = nbt.method_25928("LoveCause") ? nbt.method_25926("LoveCause") : null;
    }
}
