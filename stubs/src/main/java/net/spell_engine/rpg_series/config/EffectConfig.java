// Stand-in for the RPG series' EffectConfig, written from this mod's calls.
package net.spell_engine.rpg_series.config;

import java.util.List;

/** The configurable part of a status effect: its attribute modifiers. */
public class EffectConfig {
    public List<AttributeModifier> attributes;

    public EffectConfig(List<AttributeModifier> attributes) {
        this.attributes = attributes;
    }
}
