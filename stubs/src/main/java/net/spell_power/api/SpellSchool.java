// Stand-in for Spell Power's SpellSchool (net.spell_power.api.SpellSchool), written from this mod's calls.
package net.spell_power.api;

import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

/**
 * A spell school: its id and the attribute its power is read from, either one it owns or the registry entry of
 * an existing one. The legacy {@code attribute} field is grafted by the mod's DkCompatPlugin (set at the end of
 * each constructor), so it is not declared here.
 */
public class SpellSchool {
    public final class_2960 id;
    /** Registry entry of the school's attribute; null until linked. */
    public class_6880<class_1320> attributeEntry;
    private final class_1320 ownedAttribute;

    /** A school that owns its attribute (its registry entry is linked once that attribute is registered). */
    public SpellSchool(class_2960 id, class_1320 ownedAttribute) {
        this.id = id;
        this.ownedAttribute = ownedAttribute;
    }

    /** A school reading an attribute registered elsewhere. */
    public SpellSchool(class_2960 id, class_6880<class_1320> attributeEntry) {
        this.id = id;
        this.ownedAttribute = null;
        this.attributeEntry = attributeEntry;
    }

    /** The attribute this school created itself, or null. */
    public class_1320 ownedAttribute() {
        return ownedAttribute;
    }
}
