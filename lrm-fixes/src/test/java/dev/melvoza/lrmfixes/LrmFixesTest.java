/*
 * Starts the whole host in another JVM through Hote.lancer and reads what it printed. The first
 * run has every mod and expects each FEATURES line; the second marks spell_engine, jobsaddon and
 * three Fabric API modules absent and writes a ship table with no entries, expecting the
 * empty-table warning and none of the FEATURES lines.
 */
package dev.melvoza.lrmfixes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L1: the loader calls {@code LrmFixes.onInitialize}, which arms each feature only when its mods are loaded. */
class LrmFixesTest {

    private static final String[] FEATURES = {
        "FIX-09: Death Knights on Spell Engine", "FIX-10: Druids without Skill Tree", "FIX-37: job scales loaded",
        "/lrmpuissance registered", "FIX-42: mob adjustment armed", "FIX-45: structure pieces loaded"};

    @Test
    void everyFeatureStartsWithItsMods(@TempDir Path jeu) throws Exception {
        String log = Hote.lancer(jeu);
        assertTrue(log.contains("[LRM Fixes] loaded - 11 mixins armed, plus 3 on the client"), log);
        for (String f : FEATURES) assertTrue(log.contains(f), f + "\n" + log);
        // A fresh game directory must not raise the empty-table warning.
        assertFalse(log.contains("ship speed table is EMPTY"), log);
    }

    @Test
    void noFeatureWithoutItsModsAndAnEmptyShipTableWarns(@TempDir Path jeu) throws Exception {
        // A file holding only a comment line gives the ship table no entries.
        Hote.ecrire(jeu, "config/lrm-fixes-ships.properties", "# no biome\n");
        String log = Hote.lancer(jeu, "lrm.absentMods=spell_engine,jobsaddon,fabric-command-api-v2,"
                + "fabric-lifecycle-events-v1,fabric-resource-loader-v0");
        assertTrue(log.contains("[LRM Fixes] loaded - 11 mixins armed"), log);
        assertTrue(log.contains("FIX-07: the ship speed table is EMPTY"), log);
        for (String f : FEATURES) assertFalse(log.contains(f), f + "\n" + log);
    }
}
