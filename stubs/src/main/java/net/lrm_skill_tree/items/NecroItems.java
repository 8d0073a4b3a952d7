// Stand-in for LRM Skill Tree's NecroItems (net.lrm_skill_tree.items), written from this mod's calls.
package net.lrm_skill_tree.items;

import com.google.common.collect.Multimap;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class NecroItems {
    /** A worn trinket giving its attribute modifiers under the slot's UUID (see TrinketItem). */
    public static class Bijou extends TrinketItem {
        public Bijou(class_1792.class_1793 settings, Multimap<class_1320, class_1322> attributes) {
            super(settings, attributes);
        }

        @Override
        public Multimap<class_1320, class_1322> getModifiers(class_1799 stack, SlotReference slot, class_1309 entity, UUID uuid) {
            return super.getModifiers(stack, slot, entity, uuid);
        }
    }
}
