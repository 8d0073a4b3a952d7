package dev.melvoza.lrmfixes.dkcompat.mixin;

import net.spell_engine.api.event.CombatEvents;

import org.spongepowered.asm.mixin.Mixin;

/**
 * FIX-09. Empty mixin on {@code CombatEvents}, so that {@link DkCompatPlugin#preApply} runs
 * for it and grafts the {@code SPELL_CAST} field.
 */
@Mixin(value = CombatEvents.class, remap = false)
public abstract class CombatEventsMixin {
}
