// Stand-in for the RPG series' config AttributeModifier, written from this mod's calls.
package net.spell_engine.rpg_series.config;

import net.minecraft.class_1322;
import net.minecraft.class_2960;

/** An attribute modifier as written in a config: attribute id, value and operation. */
public class AttributeModifier {
    public class_2960 attribute;
    public float value;
    public class_1322.class_1323 operation;

    public AttributeModifier(class_2960 attribute, float value, class_1322.class_1323 operation) {
        this.attribute = attribute;
        this.value = value;
        this.operation = operation;
    }
}
