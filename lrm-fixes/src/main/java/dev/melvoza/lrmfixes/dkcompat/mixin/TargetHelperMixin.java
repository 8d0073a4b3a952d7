package dev.melvoza.lrmfixes.dkcompat.mixin;

import net.spell_engine.utils.TargetHelper;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Empty mixin on {@link TargetHelper}, like {@link SpellSchoolMixin}.
 */
@Mixin(value = TargetHelper.class, remap = false)
public abstract class TargetHelperMixin {
    // no-op by design
}
