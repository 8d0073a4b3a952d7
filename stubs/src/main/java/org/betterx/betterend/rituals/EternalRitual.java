// Stand-in for Better End's EternalRitual (org.betterx.betterend.rituals.EternalRitual), written from this mod's mixins.
package org.betterx.betterend.rituals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.betterx.betterend.portal.PortalBuilder;

/** The Eternal Portal ritual: opens the portal at its centre and a linked exit portal in the target world. */
public class EternalRitual {

    /** Better End's portal table (EndPortals): index = portal id, with its key item and target world. */
    public record Portal(class_2960 item, class_2960 world) {
    }

    /**
     * Holds one portal here; Better End fills this table with its configured portals.
     */
    public static final List<Portal> PORTALS = new ArrayList<>(List.of(
            new Portal(new class_2960("betterend", "eternal_crystal"), new class_2960("minecraft", "overworld"))));

    private static final class_2960 PORTAL_BLOCK = new class_2960("betterend", "end_portal_block");

    private class_1937 world;
    private class_2338 center;
    private class_2338 exit;
    private class_2960 targetWorldId;
    private class_2350.class_2351 axis;
    private boolean active;

    public EternalRitual(class_1937 world, class_2338 center, class_2350.class_2351 axis) {
        this.world = world;
        this.center = center;
        this.axis = axis;
    }

    /** The pedestals' check: with the frame in place, the key item opens the portal. */
    public void checkStructure(class_1657 player, class_1792 keyItem) {
        if (!active && checkFrame(world, center.method_10074())) activatePortal(player, keyItem);
    }

    private void activatePortal(class_1657 player, class_1792 keyItem) {
        int idx = portalId(keyItem);
        class_1937 target = getTargetWorld(idx);
        if (target == null) return;
        activatePortal(world, center, idx);
        if (exit == null) {
            initPortal(player, target.method_27983().method_29177(), idx);
        } else {
            // Reopening: the exit portal gets a frame where none stands.
            if (!checkFrame(target, exit.method_10074())) PortalBuilder.generatePortal(target, exit, axis, idx);
            activatePortal(target, exit, idx);
        }
        active = true;
    }

    /** Builds the exit in the target world: a framed, open portal at the ritual centre brought to its scale. */
    private void initPortal(class_1657 player, class_2960 targetId, int idx) {
        class_1937 target = getTargetWorld(idx);
        targetWorldId = targetId;
        exit = PortalBuilder.getStartingPos(world, target, player, target.method_8621());
        PortalBuilder.generatePortal(target, exit, axis, idx);
        activatePortal(target, exit, idx);
    }

    /** Fills the opening above {@code pos} with portal blocks. */
    private void activatePortal(class_1937 world, class_2338 pos, int idx) {
        class_2248 block = class_7923.field_41175.method_10223(PORTAL_BLOCK);
        class_2680 state = block.method_9564();
        if (state.method_26215()) return;
        int ax = axis == class_2350.class_2351.field_11048 ? 1 : 0;
        for (int k = -1; k <= 1; k++) {
            for (int y = 0; y < 4; y++) {
                world.method_8652(pos.method_10069(k * ax, y, k * (1 - ax)), state, 3);
            }
        }
    }

    /** From the End, the world of the portal's key; from anywhere else, the End. */
    private class_1937 getTargetWorld(int idx) {
        if (world.method_8503() == null) return null;
        class_5321<class_1937> key = class_1937.field_25181.equals(world.method_27983())
                ? class_5321.method_29179(class_7924.field_41223, PORTALS.get(idx).world())
                : class_1937.field_25181;
        return world.method_8503().method_3847(key);
    }

    /** Whether an Eternal frame (along either axis) stands on {@code pos}. */
    private boolean checkFrame(class_1937 world, class_2338 pos) {
        return frameAlong(world, pos, class_2350.class_2351.field_11048)
                || frameAlong(world, pos, class_2350.class_2351.field_11051);
    }

    private static boolean frameAlong(class_1937 world, class_2338 pos, class_2350.class_2351 axis) {
        for (class_2338 p : PortalBuilder.framePositions(pos, axis)) {
            if (!PortalBuilder.FRAME.equals(class_7923.field_41175.method_10221(world.method_8320(p).method_26204()))) {
                return false;
            }
        }
        return true;
    }

    private static int portalId(class_1792 keyItem) {
        class_2960 id = class_7923.field_41178.method_10221(keyItem);
        for (int i = 0; i < PORTALS.size(); i++) {
            if (PORTALS.get(i).item().equals(id)) return i;
        }
        return 0;
    }
}
