package dev.melvoza.lrmfixes.druidcompat;

import java.util.List;

import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.spell_engine.api.effect.CustomStatusEffect;
import net.spell_engine.api.effect.Effects;
import net.spell_engine.rpg_series.config.AttributeModifier;
import net.spell_engine.rpg_series.config.EffectConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code skill_tree_rpgs:natures_grasp} status effect that Druids expects from Skill Tree:
 * Nature's Grasp, "Rooted in place.", an attribute modifier of -10 on the movement speed
 * attribute.
 */
public final class NaturesGrasp {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    /**
     * This uses Skill Tree's namespace on purpose so that Druids' data finds the effect by the id
     * it expects.
     */
    public static final class_2960 ID =
            new class_2960("skill_tree_rpgs", "natures_grasp");

    /**
     * The modifier uses operation field_6330 with -10 on movement speed, matching the "Rooted in
     * place." description.
     */
    public static final Effects.Entry ENTRY = new Effects.Entry(
            ID,
            "Nature's Grasp",
            "Rooted in place.",
            new CustomStatusEffect(class_4081.field_18272, 0x66FF66),
            new EffectConfig(List.of(
                    new AttributeModifier(
                            class_7923.field_41190.method_10221(class_5134.field_23719),
                            -10F,
                            class_1322.class_1323.field_6330))));

    /**
     * This flag is not synchronized, so a race between threads can at worst log the message twice.
     */
    private static boolean fired = false;

    private NaturesGrasp() {
    }

    /**
     * Called by the mixin in place of Druids' read of Skill Tree's {@code NATURES_GRASP};
     * logs the first call once and returns {@link #ENTRY}.
     */
    public static Effects.Entry fromDruids() {
        // Only the first call is logged; later calls return ENTRY silently.
        if (!fired) {
            fired = true;
            LOGGER.info("[LRM Fixes] FIX-10 fired: Druids asked Skill Tree for natures_grasp and got the lrm-fixes one");
        }
        return ENTRY;
    }
}
