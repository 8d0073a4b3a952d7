// Stand-in for Druids' DruidSpells (io.github.rulft44.druids.spell), written from this mod's calls.
package io.github.rulft44.druids.spell;

import net.minecraft.class_2960;
import net.spell_engine.api.effect.Effects;
import net.skill_tree_rpgs.effect.SkillEffects;

public final class DruidSpells {
    /** A Druids spell definition: id, texts and the status effect it applies. */
    public record Entry(class_2960 id, String title, String description, Effects.Entry appliedEffect) {
    }

    /** The passive that roots its target: applies Skill Tree's Nature's Grasp. */
    public static Entry druid_tier_2_passive_1() {
        Effects.Entry effect = SkillEffects.NATURES_GRASP;
        return new Entry(new class_2960("druids", "druid_tier_2_passive_1"), "Grasping Roots",
                "Your nature spells may root the target.", effect);
    }
}
