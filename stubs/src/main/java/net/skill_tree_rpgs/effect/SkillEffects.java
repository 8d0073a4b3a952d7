// Stand-in for Skill Tree's SkillEffects (net.skill_tree_rpgs.effect), written from this mod's calls.
package net.skill_tree_rpgs.effect;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.spell_engine.api.effect.CustomStatusEffect;
import net.spell_engine.api.effect.Effects;
import net.spell_engine.rpg_series.config.EffectConfig;

public final class SkillEffects {
    public static final Effects.Entry NATURES_GRASP = new Effects.Entry(
            new class_2960("skill_tree_rpgs", "natures_grasp"), "Nature's Grasp", "Rooted in place.",
            new CustomStatusEffect(class_4081.field_18272, 0x2E7D32), new EffectConfig(List.of()));
}
