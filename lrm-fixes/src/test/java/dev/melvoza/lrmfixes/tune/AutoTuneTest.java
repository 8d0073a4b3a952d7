/*
 * Runs the AutoTune preLaunch entry on a temporary game folder holding a Big Globe JSON5 file and
 * a c2me TOML file, then reads both back. With no properties file it writes its defaults, sets
 * Threads and rewrites the c2me default expression. A properties file can pin the thread count,
 * and enabled=false leaves every file untouched.
 */
package dev.melvoza.lrmfixes.tune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import dev.melvoza.lrmfixes.Hote;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-05 tuning: the {@code preLaunch} entrypoint AutoTune sizes Big Globe and c2me to this machine. */
class AutoTuneTest {

    private static final String BG = "config/bigglobe/Big Globe.json5", C2ME = "config/c2me.toml";


    @Test
    void tunesBothToolsAndWritesItsDefaults(@TempDir Path jeu) throws Exception {
        Hote.ecrire(jeu, BG, "{\n  // pool\n  \"Threads\": 999,\n  \"Other\": 7\n}\n");
        Hote.ecrire(jeu, C2ME, "globalExecutorParallelism = \"default\"\n"
                + "defaultGlobalExecutorParallelismExpression = \"max(1, cpus - 2)\"\n");
        Hote.preLaunch(jeu, AutoTune.class);
        assertTrue(Hote.lire(jeu, "config/lrm-fixes-autotune.properties").contains("bigglobe.cpuRatio=0.5"));
        Runtime r = Runtime.getRuntime();
        // Half the processors rounded, capped at one thread per 512 MiB of max heap, and at least
        // 1; with 8 cores and 2 GiB that is min(4, 4) = 4.
        int voulu = Math.max(1, Math.min((int) Math.round(r.availableProcessors() * 0.5), (int) (r.maxMemory() / 536870912.0)));
        // Only the number changes; the comment, the other key and the layout stay.
        assertEquals("{\n  // pool\n  \"Threads\": " + voulu + ",\n  \"Other\": 7\n}\n", Hote.lire(jeu, BG));
        assertTrue(Hote.lire(jeu, C2ME).contains("defaultGlobalExecutorParallelismExpression = \"max(1, cpus * 0.50)\""));
    }

    @Test
    void leavesAnExplicitC2meValueAndEverythingWhenDisabled(@TempDir Path jeu) throws Exception {
        String c2me = "globalExecutorParallelism = 4\ndefaultGlobalExecutorParallelismExpression = \"x\"\n";
        Hote.ecrire(jeu, BG, "\"Threads\": 999");
        Hote.ecrire(jeu, C2ME, c2me);
        Hote.ecrire(jeu, "config/lrm-fixes-autotune.properties", "bigglobe.threads=3\n");
        Hote.preLaunch(jeu, AutoTune.class);
        assertEquals("\"Threads\": 3", Hote.lire(jeu, BG));
        // An explicit numeric globalExecutorParallelism leaves the whole c2me file as it was,
        // expression included.
        assertEquals(c2me, Hote.lire(jeu, C2ME));

        Hote.ecrire(jeu, "config/lrm-fixes-autotune.properties", "enabled=false\nbigglobe.threads=5\n");
        Hote.preLaunch(jeu, AutoTune.class);
        // With enabled=false the pinned 5 is ignored and Threads stays at 3.
        assertEquals("\"Threads\": 3", Hote.lire(jeu, BG));
        assertEquals(c2me, Hote.lire(jeu, C2ME));
    }
}
