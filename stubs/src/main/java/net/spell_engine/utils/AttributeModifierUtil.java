// Stand-in for Spell Engine's AttributeModifierUtil, written from this mod's calls.
package net.spell_engine.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.spell_engine.api.item.ItemAttributeModifiers;

/** Which items are Spell Engine items, with the attribute modifiers each one gives. */
public final class AttributeModifierUtil {
    private static final Map<class_1792, ItemAttributeModifiers> ITEMS = new ConcurrentHashMap<>();

    public static void setItemModifiers(class_1792 item, ItemAttributeModifiers modifiers) {
        ITEMS.put(item, modifiers);
    }

    /** The item's Spell Engine modifiers, or null when the item is not a Spell Engine item. */
    public static ItemAttributeModifiers itemModifiers(class_1792 item) {
        return ITEMS.get(item);
    }
}
