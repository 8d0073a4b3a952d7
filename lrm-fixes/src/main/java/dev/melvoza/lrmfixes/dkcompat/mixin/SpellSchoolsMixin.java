/*
 * Mixin on SpellSchools that hands each school passing through the static register method to
 * DkCompatHooks.linkLateSchool.
 */
package dev.melvoza.lrmfixes.dkcompat.mixin;

import dev.melvoza.lrmfixes.dkcompat.DkCompatHooks;

import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SpellSchools.class, remap = false)
public abstract class SpellSchoolsMixin {

    /**
     * Every time {@code SpellSchools.register} returns, the registered school is handed to
     * {@link dev.melvoza.lrmfixes.dkcompat.DkCompatHooks#linkLateSchool}.
     */
    @Inject(method = "register", at = @At("RETURN"))
    private static void lrmDkCompat$linkLateSchool(SpellSchool school, CallbackInfoReturnable<SpellSchool> cir) {
        // Runs at RETURN, after register's body has finished, and leaves the return value in cir
        // untouched.
        DkCompatHooks.linkLateSchool(school);
    }
}
