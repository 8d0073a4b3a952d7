/*
 * Exercises the structure processor registered as lrm_fixes:coffres through a village pool element
 * whose template is built in code. The first test processes one template under two listed piece
 * ids and reads the LootTable each resulting block carries. The second places a template holding a
 * zombie with a tagged golden sword into the world and checks the item the spawned mob holds.
 */
package dev.melvoza.lrmfixes.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;

import dev.melvoza.lrmfixes.Hote;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** FIX-45: loot tables for the empty chests of listed village pieces; listed items replaced in placed entities. */
class StructuresCoffresTest {

    static final class_2338 O = new class_2338(0, 0, 0);

    /** A village piece; its placement data as the jigsaw placement asks for it. */
    static class Piece extends class_3781 {
        /**
         * The id becomes the location the processor matches against its list, and the supplier
         * returns the given template whatever it is asked.
         */
        Piece(String id, class_3499 gabarit) {
            super(Either.left(new class_2960(id)), i -> gabarit);
        }

        List<class_3499.class_3501> blocs(class_3218 w, class_3499 gabarit) {
            // Placement data with no rotation and no bounding box, then every template block is
            // processed at the origin.
            class_3492 d = method_16616(class_2470.field_11467, null, false);
            return class_3499.method_16446(w, O, O, d, gabarit.blocks());
        }
    }

    /**
     * The tests add one block per x in order, so list index x is the block at x. Returns null when
     * the block has no NBT or no LootTable key.
     */
    static String table(List<class_3499.class_3501> blocs, int x) {
        class_2487 nbt = blocs.get(x).comp_1343();
        return nbt == null || !nbt.method_10545("LootTable") ? null : nbt.method_10558("LootTable");
    }

    @Test
    void emptyChestsOfListedPiecesGetTheirTable() {
        class_3218 w = Hote.serveur().method_30002();
        // Structures refer to the processor type by this registry id, so it must resolve to the
        // same type.
        assertSame(CoffreProcessor.TYPE, class_7923.field_41161.method_10223(new class_2960("lrm_fixes", "coffres")));
        class_3499 g = new class_3499();
        class_2487 plein = new class_2487();
        class_2499 items = new class_2499();
        items.add(new class_2487());
        plein.method_10566("Items", items);
        // Block 0 is an empty chest, block 1 a chest with one Items entry, block 2 an ender chest,
        // and blocks 3 to 22 are twenty barrels.
        g.add(new class_3499.class_3501(new class_2338(0, 0, 0), class_2246.field_10034.method_9564(), null));
        g.add(new class_3499.class_3501(new class_2338(1, 0, 0), class_2246.field_10034.method_9564(), plein));
        g.add(new class_3499.class_3501(new class_2338(2, 0, 0), class_2246.field_10443.method_9564(), null));
        for (int x = 3; x < 23; x++) g.add(new class_3499.class_3501(new class_2338(x, 0, 0), class_2246.field_16328.method_9564(), null));
        Piece maison = new Piece("minecraft:village/plains/houses/plains_small_house_1", g);
        List<class_3499.class_3501> b = maison.blocs(w, g);
        // Only the empty chest gets the plains house table.
        assertEquals("minecraft:chests/village/village_plains_house", table(b, 0));
        // a filled chest and an ender chest are left alone; barrels are not listed for this piece
        for (int x = 1; x < 23; x++) assertNull(table(b, x));

        List<class_3499.class_3501> t = new Piece("minecraft:village/plains/houses/plains_fisher_cottage_1", g).blocs(w, g);
        int n = 0;
        for (int x = 3; x < 23; x++) if ("minecraft:chests/village/village_fisher".equals(table(t, x))) n++;
        // Barrels of the fisher cottage get the fisher table at random, about one in five, so of
        // 20 barrels the count must be neither 0 nor 20.
        assertTrue(n > 0 && n < 20, "1 barrel in 5: " + n);
    }

    @Test
    void mobsAStructurePlacesGetTheListedItemsReplaced() {
        class_3218 w = Hote.serveur().method_30002();
        class_3499 g = new class_3499();
        class_2487 zombie = new class_2487();
        zombie.method_10582("id", "minecraft:zombie");
        class_2487 epee = new class_2487();
        epee.method_10582("id", "minecraft:golden_sword");
        epee.method_10569("Count", 1);
        epee.method_10566("tag", new class_2487());
        class_2499 mains = new class_2499();
        mains.add(epee);
        zombie.method_10566("HandItems", mains);
        g.add(new class_3499.class_3501(O, class_2246.field_10034.method_9564(), null));
        g.add(new class_3499.class_3502(new class_243(0.5, 1, 0.5), new class_2338(0, 1, 0), zombie));
        // Placing the whole element at 100,64,0 spawns the zombie one block above the chest,
        // inside the box searched next.
        new Piece("minecraft:village/plains/houses/plains_small_house_1", g).method_16626(w, new class_2338(100, 64, 0), O, class_2470.field_11467, null, false);
        class_1308 z = w.method_8390(class_1308.class, new class_238(100, 64, 0, 101, 66, 1), e -> true).get(0);
        // The golden sword is replaced by the listed item, and the replacement carries no tag, so
        // the sword's empty tag is not kept.
        assertSame(class_1802.field_8371, z.method_6047().method_7909());
        assertNull(z.method_6047().method_7969());
    }
}
