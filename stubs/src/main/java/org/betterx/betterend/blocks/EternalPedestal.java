// Stand-in for Better End's EternalPedestal (org.betterx.betterend.blocks.EternalPedestal), written from this mod's reflection (checkRitual).
package org.betterx.betterend.blocks;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.betterx.betterend.blocks.entities.PedestalBlockEntity;
import org.betterx.betterend.portal.PortalBuilder;
import org.betterx.betterend.rituals.EternalRitual;

/** The pedestal of the Eternal ritual: holds a key item; checkRitual runs the ritual it belongs to. */
public class EternalPedestal extends class_2248 implements class_2343 {

    public static final class_2746 HAS_ITEM = class_2746.method_11825("has_item");
    /** How far (horizontally) from a pedestal the ritual's portal frame is looked for. */
    private static final int REACH = 6;

    public EternalPedestal(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(HAS_ITEM, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(HAS_ITEM);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PedestalBlockEntity(pos, state);
    }

    /** Finds (once) the ritual whose frame stands near this pedestal and lets it check the key item placed here. */
    public void checkRitual(class_1937 world, class_1657 player, class_2338 pos) {
        if (!(world.method_8321(pos) instanceof PedestalBlockEntity pedestal) || pedestal.method_5442()) return;
        if (pedestal.getRitual() == null) {
            class_2338 center = findCenter(world, pos);
            if (center == null) return;
            pedestal.linkRitual(new EternalRitual(world, center, axisOf(world, center.method_10074())));
        }
        pedestal.getRitual().checkStructure(player, pedestal.method_5438(0).method_7909());
    }

    /** The opening's base above an Eternal frame within reach, or null. */
    private static class_2338 findCenter(class_1937 world, class_2338 pos) {
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -REACH; dx <= REACH; dx++) {
                for (int dz = -REACH; dz <= REACH; dz++) {
                    class_2338 base = pos.method_10069(dx, dy, dz);
                    if (axisOf(world, base) != null) return base.method_10084();
                }
            }
        }
        return null;
    }

    private static class_2350.class_2351 axisOf(class_1937 world, class_2338 framePos) {
        for (class_2350.class_2351 axis : new class_2350.class_2351[] {class_2350.class_2351.field_11048, class_2350.class_2351.field_11051}) {
            boolean whole = true;
            for (class_2338 p : PortalBuilder.framePositions(framePos, axis)) {
                if (!PortalBuilder.FRAME.equals(class_7923.field_41175.method_10221(world.method_8320(p).method_26204()))) {
                    whole = false;
                    break;
                }
            }
            if (whole) return axis;
        }
        return null;
    }
}
