// Stand-in for Better End's main entrypoint (org.betterx.betterend.BetterEnd): registers the blocks and item this mod and the stand-in name.
package org.betterx.betterend;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.betterx.betterend.blocks.EternalPedestal;

public class BetterEnd implements ModInitializer {
    @Override
    public void onInitialize() {
        // The runed flavolite and portal blocks get bare default settings here, unlike Better End,
        // which builds them from its own block classes and properties.
        block("flavolite_runed_eternal", new class_2248(class_4970.class_2251.method_9637()));
        block("end_portal_block", new class_2248(class_4970.class_2251.method_9637().method_9634()));
        block("eternal_pedestal", new EternalPedestal(class_4970.class_2251.method_9637()));
        class_2378.method_10230(class_7923.field_41178, new class_2960("betterend", "eternal_crystal"), new class_1792(new class_1792.class_1793()));
    }

    private static void block(String id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, new class_2960("betterend", id), block);
    }
}
