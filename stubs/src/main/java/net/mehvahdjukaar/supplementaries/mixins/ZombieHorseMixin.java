// Stand-in for Supplementaries' zombie horse mixin (net.mehvahdjukaar.supplementaries.mixins), which keeps the cure's conversion time on the horse.
package net.mehvahdjukaar.supplementaries.mixins;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds to ZombieHorseEntity (class_1507) the int field {@code supplementaries$conversionTime}:
 * the ticks left before a cured zombie horse turns back into a horse (0 when no cure runs).
 * Supplementaries does not save it with the horse, which FIX-22 adds.
 */
@Mixin(targets = "net.minecraft.class_1507", remap = false)
public abstract class ZombieHorseMixin {

    private int supplementaries$conversionTime;
}
