// Stand-in for Better End's PortalBuilder (org.betterx.betterend.portal.PortalBuilder), written from this mod's mixins.
package org.betterx.betterend.portal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2784;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Builds Eternal Portal frames and finds where a traveller starts looking in the target world. */
public class PortalBuilder {

    public static final class_2960 FRAME = new class_2960("betterend", "flavolite_runed_eternal");

    /**
     * Frame blocks of a portal whose base centre is {@code framePos}: a 5-wide base row along the
     * axis, two 4-high pillars at its ends and a 5-wide top row (the 3x4 opening is left free).
     */
    public static List<class_2338> framePositions(class_2338 framePos, class_2350.class_2351 axis) {
        int ax = axis == class_2350.class_2351.field_11048 ? 1 : 0;
        int az = 1 - ax;
        List<class_2338> out = new ArrayList<>();
        for (int k = -2; k <= 2; k++) {
            out.add(framePos.method_10069(k * ax, 0, k * az));
            out.add(framePos.method_10069(k * ax, 5, k * az));
        }
        for (int y = 1; y <= 4; y++) {
            out.add(framePos.method_10069(-2 * ax, y, -2 * az));
            out.add(framePos.method_10069(2 * ax, y, 2 * az));
        }
        return out;
    }

    /** Places the runed flavolite frame of portal {@code idx} around the opening above {@code pos}. */
    public static void generatePortal(class_1937 world, class_2338 pos, class_2350.class_2351 axis, int idx) {
        class_2680 frame = class_7923.field_41175.method_10223(FRAME).method_9564();
        for (class_2338 p : framePositions(pos.method_10074(), axis)) {
            world.method_8652(p, frame, 3);
        }
    }

    /** The entity's position scaled to the target world and kept inside its border. */
    public static class_2338 getStartingPos(class_1937 entityWorld, class_1937 targetWorld, class_1297 entity,
                                            class_2784 border) {
        double scale = class_2874.method_31109(entityWorld.method_8597(), targetWorld.method_8597());
        class_2338 p = entity.method_24515();
        return border.method_39538(p.method_10263() * scale, p.method_10264(), p.method_10260() * scale);
    }
}
