package dev.melvoza.lrmfixes.druidcompat.mixin;

import dev.melvoza.lrmfixes.druidcompat.DruidCompat;
import dev.melvoza.lrmfixes.druidcompat.NaturesGrasp;

import net.spell_engine.api.effect.Effects;
import net.skill_tree_rpgs.effect.SkillEffects;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * FIX-10 — replaces the {@code getstatic} of Skill Tree's {@code SkillEffects.NATURES_GRASP}
 * in Druids' {@code druid_tier_2_passive_1()} with {@link NaturesGrasp#fromDruids()}.
 *
 * <p>{@code require = 0}: if the target is not found, nothing is applied and nothing fails.
 */
@Mixin(targets = "io.github.rulft44.druids.spell.DruidSpells", remap = false)
public abstract class DruidSpellsMixin {

    /**
     * Only the GETSTATIC of NATURES_GRASP inside druid_tier_2_passive_1 is redirected; without
     * Skill Tree, Druids never touches Skill Tree's class for this field.
     */
    @Redirect(
            method = "druid_tier_2_passive_1()Lio/github/rulft44/druids/spell/DruidSpells$Entry;",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/skill_tree_rpgs/effect/SkillEffects;NATURES_GRASP:Lnet/spell_engine/api/effect/Effects$Entry;",
                    opcode = Opcodes.GETSTATIC),
            require = 0)
    private static Effects.Entry lrmfixes$naturesGrasp() {
        // With Skill Tree loaded, Druids keeps Skill Tree's own (registered) entry.
        return DruidCompat.needed() ? NaturesGrasp.fromDruids() : SkillEffects.NATURES_GRASP;
    }
}
