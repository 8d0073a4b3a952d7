// Stand-in for Trinkets' TrinketItem (dev.emi.trinkets.api), written from this mod's calls.
package dev.emi.trinkets.api;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * A trinket item. The stand-in also keeps the attribute modifiers a worn jewel gives (the mods' items each
 * declare them in their own getModifiers, which this mod targets; here they hand on to this one).
 */
public class TrinketItem extends class_1792 implements Trinket {
    private final Multimap<class_1320, class_1322> attributes;

    public TrinketItem(class_1792.class_1793 settings) {
        this(settings, LinkedHashMultimap.create());
    }

    public TrinketItem(class_1792.class_1793 settings, Multimap<class_1320, class_1322> attributes) {
        super(settings);
        this.attributes = LinkedHashMultimap.create(attributes);
    }

    /** The item's modifiers, each under the slot's UUID. */
    @Override
    public Multimap<class_1320, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, UUID uuid) {
        Multimap<class_1320, class_1322> modifiers = LinkedHashMultimap.create(Trinket.super.getModifiers(stack, slot, entity, uuid));
        attributes.forEach((attribute, m) ->
                modifiers.put(attribute, new class_1322(uuid, m.method_6185(), m.method_6186(), m.method_6182())));
        return modifiers;
    }
}
