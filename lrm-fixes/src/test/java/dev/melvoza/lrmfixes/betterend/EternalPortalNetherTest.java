/*
 * Tests FIX-24 with a hand-built End and Nether on a fresh server. monde lays End stone, a Better
 * End Eternal portal frame and pedestal at a chosen x, and in the Nether a portal room with a
 * partial eye frame, two stairs and lava, then registers a repurposed_structures stronghold_nether
 * structure with a placement from ESPACEMENT whose start, holding two pieces, sits in chunk (0,
 * 0). rituel lights the portal as a player would. The tests cover the trip into the room, the
 * fallback when no stronghold is in range, and the trip back.
 */
package dev.melvoza.lrmfixes.betterend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;

import dev.melvoza.lrmfixes.Hote;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2370;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_3781;
import net.minecraft.class_3790;
import net.minecraft.class_5454;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.betterx.betterend.blocks.EternalPedestal;
import org.betterx.betterend.blocks.entities.PedestalBlockEntity;
import org.betterx.betterend.portal.PortalBuilder;
import org.betterx.betterend.portal.TravelerState;
import org.betterx.betterend.rituals.EternalRitual;

import org.junit.jupiter.api.Test;

/** FIX-24: Better End's Eternal Portal to the Nether stronghold's portal room, and back. */
class EternalPortalNetherTest {

    private static final class_2960 CRISTAL = new class_2960("betterend", "eternal_crystal");
    /**
     * Centre of the room's box (0..10, 32..40, 0..10): x and z (0+10)/2 = 5, y (32+40)/2 = 36; it
     * is the key stored under rooms.
     */
    private static final class_2338 CENTRE_SALLE = new class_2338(5, 36, 5);
    /** The spacing, in chunks, of the stronghold's placement; FIX-24 searches 8 such cells around the frame. */
    private static final int ESPACEMENT = 20;

    private MinecraftServer serveur;
    private class_3218 end;
    private class_3218 nether;
    private class_3222 joueur;

    /**
     * The End: an Eternal portal (frame along X over (x, 60, 40), a pedestal at z 43) on end stone, the player in it.
     * The Nether: a stronghold whose portal room (0..10, 32..40, 0..10) holds a frame with some eyes on bricks, two
     * stairs, lava by the one best in line with the frame.
     */
    private void monde(int x) {
        serveur = Hote.serveur();
        // The pack's portal table: the Eternal crystal leads to the Nether.
        EternalRitual.PORTALS.set(0, new EternalRitual.Portal(CRISTAL, new class_2960("the_nether")));
        end = serveur.method_3847(class_1937.field_25181);
        nether = serveur.method_3847(class_1937.field_25180);
        for (class_2338 p : class_2338.method_10094(x - 10, 60, 30, x + 10, 60, 50)) end.method_8652(p, class_2246.field_10471.method_9564(), 3);
        PortalBuilder.generatePortal(end, new class_2338(x, 61, 40), class_2350.class_2351.field_11048, 0);
        end.method_8652(new class_2338(x, 61, 43), bloc("eternal_pedestal").method_9564(), 3);
        joueur = new class_3222(serveur, end, "Steve");
        joueur.method_5814(x + 0.5, 61, 40.5);
        for (class_2338 p : class_2338.method_10094(0, 32, 0, 12, 32, 12)) nether.method_8652(p, class_2246.field_10266.method_9564(), 3);
        // Positions on the 5x5 ring with exactly one of x, z at 3 or 7 (corners excluded) get a
        // frame, twelve in all; only the five with x below 5 get an eye: (3,4), (3,5), (3,6),
        // (4,3), (4,7).
        for (class_2338 p : class_2338.method_10094(3, 33, 3, 7, 33, 7)) {
            if ((p.method_10263() % 4 == 3) != (p.method_10260() % 4 == 3)) {
                nether.method_8652(p, class_2246.field_10398.method_9564().method_11657(class_2333.field_10958, p.method_10263() < 5), 3);
            }
        }
        // Stair (9,33,5) is level with the frame centre on z, with lava two blocks beyond it at
        // (11,33,5); stair (4,33,9) stands on the +z side of the frame.
        nether.method_8652(new class_2338(9, 33, 5), class_2246.field_10159.method_9564(), 3);
        nether.method_8652(new class_2338(4, 33, 9), class_2246.field_10159.method_9564(), 3);
        nether.method_8652(new class_2338(11, 33, 5), class_2246.field_10164.method_9564(), 3);
        // An empty structure is registered under repurposed_structures:stronghold_nether in both
        // the structure and structure-set registries.
        class_3195 stronghold = new class_3195() {};
        class_6880<class_3195> entree = ((class_2370<class_3195>) nether.method_30349().method_30530(class_7924.field_41246))
                .add(new class_2960("repurposed_structures", "stronghold_nether"), stronghold);
        ((class_2370<class_7059>) nether.method_30349().method_30530(class_7924.field_41248)).add(new class_2960("repurposed_structures",
                "stronghold_nether"), new class_7059(List.of(new class_7059.class_7060(entree)), new class_6872(ESPACEMENT)));
        // The start sits in Nether chunk (0, 0) with the stairs piece at x 11..20 and the
        // portal_room piece over the room's box.
        nether.method_8497(0, 0).method_12184(stronghold, new class_3449(stronghold, new class_1923(0, 0), List.of(
                piece("stairs", new class_3341(11, 32, 0, 20, 40, 10)), piece("portal_room", new class_3341(0, 32, 0, 10, 40, 10)))));
    }

    /**
     * A pool piece naming strongholds/nether/<nom>, anchored at the box's lowest corner.
     */
    private static class_3790 piece(String nom, class_3341 boite) {
        return new class_3790(new class_3781(Either.left(new class_2960("repurposed_structures", "strongholds/nether/" + nom)), null),
                new class_2338(boite.method_35415(), boite.method_35416(), boite.method_35417()), null, boite);
    }

    private static class_2248 bloc(String id) {
        return class_7923.field_41175.method_10223(new class_2960("betterend", id));
    }

    /** The player puts the crystal on the pedestal of the Eternal portal at x. */
    private void rituel(int x) {
        // The crystal goes into pedestal slot 0 before checkRitual, as a player placing it would.
        class_2338 p = new class_2338(x, 61, 43);
        ((PedestalBlockEntity) end.method_8321(p)).method_5447(0, new class_1799(class_7923.field_41178.method_10223(CRISTAL)));
        ((EternalPedestal) bloc("eternal_pedestal")).checkRitual(end, joueur, p);
    }

    @Test
    void delEndALaSalleDuPortailDuStrongholdDuNether() {
        monde(40);
        rituel(40);
        assertTrue(end.method_8320(new class_2338(40, 62, 40)).method_27852(bloc("end_portal_block")));
        // End (40, 40) divided by 8 is Nether (5, 5); no portal of Better End's own stands there.
        assertTrue(nether.method_8320(new class_2338(5, 61, 5)).method_26215(), "Better End built no exit");
        class_5454 t = new TravelerState(joueur).findDimensionEntryPoint(nether);
        // Exit beside the stair at (4,33,9), not the one near lava; yaw -168.7 faces the frame
        // centre (5.5, 5.5) from (4.5, 10.5): dx 1, dz -5, atan2(-1, -5) is -168.7 degrees.
        assertEquals(new class_243(4.5, 33, 10.5), t.field_25879);
        assertEquals(-168.7F, t.field_25881, 0.1F);
        for (class_2338 p : class_2338.method_10094(3, 33, 3, 7, 33, 7)) {
            class_2680 s = nether.method_8320(p);
            // Inside the ring (x and z 4..6) must be portal blocks; on the ring every frame block
            // must now hold an eye.
            boolean interieur = Math.abs(p.method_10263() - 5) < 2 && Math.abs(p.method_10260() - 5) < 2;
            assertTrue(interieur ? s.method_27852(class_2246.field_10027)
                    : !s.method_27852(class_2246.field_10398) || s.method_11654(class_2333.field_10958), p.toString());
        }
        EternalPortalNether.Liens lies = EternalPortalNether.Liens.de(nether);
        assertTrue(lies.method_79());
        class_2487 liens = lies.method_75(new class_2487());
        assertArrayEquals(new long[] {CENTRE_SALLE.method_10063()}, liens.method_10565("rooms"));
        assertArrayEquals(new long[] {new class_2338(40, 61, 40).method_10063()}, liens.method_10565("portals"));
    }

    @Test
    void sansStrongholdAPorteeLaSortieDeBetterEndReste() {
        // one chunk past 8 cells, in the Nether (End blocks are 8 Nether blocks)
        int x = (8 * ESPACEMENT + 1) * 16 * 8;
        // x is (8 * 20 + 1) * 16 * 8 = 20608 End blocks, 2576 in the Nether, which is chunk 161.
        monde(x);
        rituel(x);
        // Better End's own exit is built at x / 8 and stays; the entry point is on it.
        assertTrue(nether.method_8320(new class_2338(x / 8, 62, 5)).method_27852(bloc("end_portal_block")));
        assertEquals(new class_243(x / 8 + 0.5, 61, 5.5), new TravelerState(joueur).findDimensionEntryPoint(nether).field_25879);
    }

    @Test
    void delaSalleAuPortailEternelLieQuiRecoitSesCristaux() {
        monde(40);
        class_2487 liens = new class_2487();
        liens.method_10564("rooms", new long[] {CENTRE_SALLE.method_10063()});
        liens.method_10564("portals", new long[] {new class_2338(40, 61, 40).method_10063()});
        // The link is preloaded as the saved state, so no ritual runs in this test.
        nether.method_17983().load("lrm_fixes_eternal_links", liens);
        nether.method_8652(new class_2338(5, 33, 5), class_2246.field_10027.method_9564(), 3);
        joueur = new class_3222(serveur, nether, "Steve");
        joueur.method_5814(5.5, 33, 5.5);
        // Leaving through the room's portal returns the player 6.5 blocks before the frame at (40,
        // 61, 40), on the side away from the pedestal, facing it with yaw 0; the crystal is back
        // on the pedestal and the portal lit again.
        joueur.method_5731(end);
        assertSame(end, joueur.method_37908());
        assertEquals(new class_243(40.5, 61, 33.5), joueur.method_19538());
        assertEquals(0.0F, joueur.method_36454(), 0.1F);
        class_2338 p = new class_2338(40, 61, 43);
        assertEquals(CRISTAL, class_7923.field_41178.method_10221(((PedestalBlockEntity) end.method_8321(p)).method_5438(0).method_7909()));
        assertTrue(end.method_8320(p).method_11654(EternalPedestal.HAS_ITEM));
        assertTrue(end.method_8320(new class_2338(40, 62, 40)).method_27852(bloc("end_portal_block")), "the Eternal portal reopens");
    }
}
