package dev.melvoza.lrmfixes.dkcompat.mixin;

import net.spell_power.api.SpellSchool;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Empty mixin on {@link SpellSchool}.
 */
@Mixin(value = SpellSchool.class, remap = false)
public abstract class SpellSchoolMixin {
    // no-op by design
}
