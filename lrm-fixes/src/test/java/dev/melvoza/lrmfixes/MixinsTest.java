package dev.melvoza.lrmfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_315;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L2: every mixin config of fabric.mod.json applies; plugins gate by loaded mods; client mixins on the client only. */
class MixinsTest {

    /** Whether the client-only FIX-36 mixin was merged into the game options. */
    static boolean optionsPatched() {
        // Members merged by this mod's mixins are recognised by the "lrmfixes$" prefix in their
        // names.
        return Arrays.stream(class_315.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("lrmfixes$"));
    }

    @Test
    void everyListedMixinAppliesOnTheClient() {
        Hote.demarrer();
        // audit returns the problems it found; an empty list means every listed mixin applied.
        assertEquals(List.of(), Launcher.audit());
        assertTrue(optionsPatched());
    }

    @Test
    void pluginsSkipWithoutTheirModsAndTheServerHasNoClientMixin(@TempDir Path jeu) throws Exception {
        // The server side needs a fresh JVM, because this JVM's entrypoints already ran, once, as
        // the client.
        String log = Hote.lancer(Serveur.class.getName(), jeu, "lrm.side=server", "lrm.absentMods=tiered");
        assertTrue(log.contains("problems=[]"), log);
        assertTrue(log.contains("client mixin=false"), log);
        // With tiered absent, both FIX-15 and FIX-16 must report skipping.
        for (String fix : List.of("FIX-15 skipped", "FIX-16 skipped")) {
            assertTrue(log.contains(fix), fix + "\n" + log);
        }
    }

    /** Run in the other JVM: the server side's entrypoints and audit. */
    static final class Serveur {
        public static void main(String[] args) {
            Launcher.launch();
            System.out.println("problems=" + Launcher.audit());
            System.out.println("client mixin=" + optionsPatched());
            // Exiting explicitly ends the child right after its lines are printed, so the parent's
            // waitFor returns.
            System.exit(0);
        }
    }
}
