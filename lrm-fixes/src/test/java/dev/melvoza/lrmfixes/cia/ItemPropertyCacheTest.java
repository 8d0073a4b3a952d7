/*
 * Checks that ItemProperty.getItem keeps the item it resolves, keyed by the item string compared
 * by identity, and never keeps the air result of an unknown id.
 */
package dev.melvoza.lrmfixes.cia;

import static org.junit.jupiter.api.Assertions.assertSame;

import dev.melvoza.lrmfixes.Hote;
import elocindev.customitemattributes.api.ItemProperty;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Custom Item Attributes' ItemProperty.getItem: resolved once per string reference, air never kept. */
class ItemPropertyCacheTest {

    static Object cache(ItemProperty p) throws Exception {
        // lrmfixes$cle is private, so it is read by reflection; the tests compare its value by
        // identity with p.item.
        var f = ItemProperty.class.getDeclaredField("lrmfixes$cle");
        f.setAccessible(true);
        return f.get(p);
    }

    @Test
    void theResolvedItemIsCachedPerStringReference() throws Exception {
        Hote.demarrer();
        ItemProperty p = new ItemProperty("minecraft:bucket");
        assertSame(class_1802.field_8550, p.getItem());
        assertSame(p.item, cache(p));
        // new String gives a reference distinct from the cached one even for equal text, so
        // getItem must look the item up again.
        p.item = new String("minecraft:milk_bucket");
        assertSame(class_1802.field_8103, p.getItem());
        assertSame(p.item, cache(p));
    }

    @Test
    void airIsNeverCached() throws Exception {
        Hote.demarrer();
        ItemProperty p = new ItemProperty("lrm_test:tardif");
        assertSame(class_1802.field_8162, p.getItem());
        class_1792 tardif = class_2378.method_10230(class_7923.field_41178, new class_2960("lrm_test:tardif"), new class_1792(new class_1792.class_1793()));
        assertSame(tardif, p.getItem());
    }
}
