package dev.melvoza.lrmfixes.dkcompat.mixin;

import net.spell_power.internals.SchoolFilteredEnchantment;

import org.spongepowered.asm.mixin.Mixin;

/**
 * FIX-09. Empty mixin on {@code SchoolFilteredEnchantment}, so that
 * {@link DkCompatPlugin#preApply} runs for it and grafts the legacy members.
 */
@Mixin(value = SchoolFilteredEnchantment.class, remap = false)
public abstract class SchoolFilteredEnchantmentMixin {
}
