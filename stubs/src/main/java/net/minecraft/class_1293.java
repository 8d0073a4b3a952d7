// Stand-in for Minecraft 1.20.1's StatusEffectInstance (yarn net.minecraft.entity.effect.StatusEffectInstance), written from this mod's calls.
package net.minecraft;

/** An active effect: its type, remaining ticks (-1 = infinite) and amplifier (level - 1). */
public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }

    public int method_5578() { return amplifier; }

    public boolean method_48559() { return duration == -1; }

    /** One tick: applies the effect when due and counts down; false once it has run out. */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        // The callback is ignored in this stub, while the game calls it when a hidden effect takes
        // over.
        if (method_48559() || duration > 0) {
            if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
            if (!method_48559()) duration--;
        }
        return method_48559() || duration > 0;
    }

    @Override public String toString() { return type + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
