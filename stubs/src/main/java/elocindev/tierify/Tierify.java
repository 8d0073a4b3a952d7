// Stand-in for Tierify's main class (elocindev.tierify.Tierify), written from this mod's calls.
package elocindev.tierify;

import draylar.tiered.data.AttributeDataLoader;

import net.minecraft.class_1304;
import net.minecraft.class_1799;

public class Tierify {
    /** The reforge tiers by id, as loaded from data packs. */
    public static final AttributeDataLoader ATTRIBUTE_DATA_LOADER = new AttributeDataLoader();

    /** Whether an optional-slot tier attribute applies in this slot; this stand-in prefers the main hand. */
    public static boolean isPreferredEquipmentSlot(class_1799 stack, class_1304 slot) {
        return slot == class_1304.field_6173;
    }
}
