// Stand-in for Tierify's AttributeTemplate (draylar.tiered.api), written from this mod's calls.
package draylar.tiered.api;

import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** One attribute of a tier: the attribute id, its modifier and the slots it applies in. */
public class AttributeTemplate {
    private final String type;
    private final class_1322 modifier;
    private final class_1304[] requiredEquipmentSlots;
    private final class_1304[] optionalEquipmentSlots;

    public AttributeTemplate(String type, class_1322 modifier, class_1304[] requiredEquipmentSlots,
                             class_1304[] optionalEquipmentSlots) {
        this.type = type;
        this.modifier = modifier;
        this.requiredEquipmentSlots = requiredEquipmentSlots;
        this.optionalEquipmentSlots = optionalEquipmentSlots;
    }

    public String getAttributeTypeID() {
        return type;
    }

    public class_1322 getEntityAttributeModifier() {
        return modifier;
    }

    public class_1304[] getRequiredEquipmentSlots() {
        return requiredEquipmentSlots;
    }

    public class_1304[] getOptionalEquipmentSlots() {
        return optionalEquipmentSlots;
    }

    /** Adds this template's modifier, under the slot's tier UUID, to {@code modifiers}; unknown attributes add nothing. */
    public void realize(Multimap<class_1320, class_1322> modifiers, class_1304 slot) {
        class_1320 attribute = class_7923.field_41190.method_10223(new class_2960(type));
        if (attribute == null) {
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("tiered:" + slot.method_5923()).getBytes(StandardCharsets.UTF_8));
        modifiers.put(attribute, new class_1322(uuid, modifier.method_6185() + "_" + slot.method_5923(),
                modifier.method_6186(), modifier.method_6182()));
    }
}
