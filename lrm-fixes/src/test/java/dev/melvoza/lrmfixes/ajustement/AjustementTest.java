/*
 * Runs FIX-42 on a started server: player Bob scores 150 on a HostileMobs objective, zombies spawn
 * near him, and the server is ticked in whole seconds. An ordinary zombie is checked for staying
 * untouched while #zombie is 0 and for its tags, gear and scaled stats once #zombie is 1; a zombie
 * spawned at night gets the night branch, while one with a boss cap and one already tagged B keep
 * vanilla stats. Records is then checked to hold Bob's entry and to read back what it wrote.
 */
package dev.melvoza.lrmfixes.ajustement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melvoza.lrmfixes.Hote;

import java.nio.file.Files;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** FIX-42: table mobs near players get their level's commands and scaled stats, once. */
class AjustementTest {

    /**
     * The id is set on the given NBT, so extra keys such as the boss cap stay on the zombie;
     * orElseThrow fails the test if it cannot be built.
     */
    static class_1308 zombie(class_3218 w, double x, class_2487 nbt) {
        nbt.method_10582("id", "minecraft:zombie");
        class_1308 z = (class_1308) class_1299.method_5892(nbt, w).orElseThrow();
        z.method_5814(x, 0, 0);
        w.method_8649(z);
        return z;
    }

    /**
     * 20 ticks per second; the supplier returning true lets each tick run in full.
     */
    static void secondes(MinecraftServer s, int n) {
        for (int i = 0; i < n * 20; i++) s.method_3748(() -> true);
    }

    @Test
    void mobsNearAPlayerAreAdjustedOnceBossesAndSwitchedOffEntriesKeepTheirStats() {
        MinecraftServer s = Hote.serveur();
        assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("lrm-fixes-ajustement.properties")));
        class_3218 w = s.method_30002();
        class_269 sb = s.method_3845();
        class_266 o = sb.method_1168("HostileMobs", class_274.field_1468, class_2561.method_43470("HostileMobs"), class_274.class_275.field_1472);
        class_3222 j = Hote.joueur(s, w, "Bob");
        sb.method_1180("Bob", o).method_1128(150);
        class_1308 z = zombie(w, 5, new class_2487());
        // Health 4 makes the later check that health equals the new maximum show it was refilled.
        z.method_6033(4);
        class_2487 cap = new class_2487();
        cap.method_10566("brutalbosses:bosscap", new class_2487());
        class_1308 boss = zombie(w, 6, cap);
        class_1308 deja = zombie(w, 7, new class_2487());
        deja.method_5780("B");

        // #zombie below 1: the entry is off
        sb.method_1180("#zombie", o).method_1128(0);
        secondes(s, 2);
        assertEquals(Set.of(), z.method_5752());
        sb.method_1180("#zombie", o).method_1128(1);
        secondes(s, 6);

        // level 150 runs the last level of "guerrier": tags 5 and sword, an iron sword in hand
        assertTrue(z.method_5752().containsAll(Set.of("B", "lrm42", "5", "sword")), z.method_5752().toString());
        assertTrue(z.method_5752().stream().anyMatch(t -> t.matches("lrm42d=\\d+")), z.method_5752().toString());
        assertSame(class_1802.field_8371, z.method_6047().method_7909());
        assertNotEquals(20.0F, z.method_6063());
        // 20 and 3.0 are the zombie's default maximum health and attack damage.
        assertNotEquals(3.0, z.method_5996(class_5134.field_23721).method_6201());
        assertEquals(z.method_6063(), z.method_6032());
        // by day its "lrm42 si" chain to the renfort folder does not hold; at night it does
        assertEquals(0, z.method_6026().size());
        // 18000 is midnight; a new zombie is used because z has already been adjusted.
        w.method_29199(18000);
        class_1308 nuit = zombie(w, 8, new class_2487());
        secondes(s, 2);
        assertTrue(nuit.method_5752().contains("5"), nuit.method_5752().toString());
        assertNotNull(nuit.method_6112(class_1294.field_5904));
        assertNotNull(nuit.method_6112(class_1294.field_5907));
        for (class_1308 m : new class_1308[] {boss, deja}) {
            assertFalse(m.method_5752().contains("lrm42"));
            assertEquals(20.0F, m.method_6063());
            assertEquals(3.0, m.method_5996(class_5134.field_23721).method_6201());
        }

        Records rec = Records.de(s);
        assertTrue(rec.method_79());
        class_2487 r = rec.method_75(new class_2487());
        assertTrue(r.method_10562(j.method_5667().toString()).method_10562("aucune").method_10574("frappe") > 0, String.valueOf(r));
        // Writing, reading back and writing again must give the same NBT.
        assertEquals(r, Records.lire(r).method_75(new class_2487()));
    }
}
