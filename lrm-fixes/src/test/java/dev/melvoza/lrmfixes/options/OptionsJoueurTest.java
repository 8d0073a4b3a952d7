/*
 * Drives the options merge end to end in a temporary folder. A first preLaunch records the pack's
 * options.txt as both the pack copy and the player copy under lrm_fixes. The game then saves the
 * player's changes, and a second preLaunch on an updated pack file merges the two. The second test
 * calls FusionOptions.appliquer directly and checks the result codes it returns when options.txt
 * matches or differs from the recorded copies.
 */
package dev.melvoza.lrmfixes.options;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import dev.melvoza.lrmfixes.Hote;
import net.minecraft.class_310;
import net.minecraft.class_315;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-36: the client preLaunch merges the player's options back after a pack update; each game save is copied. */
class OptionsJoueurTest {


    @Test
    void thePlayersChoicesSurviveAPackUpdate(@TempDir Path jeu) throws Exception {
        String pack = "version:3465\nfov:70\nresourcePacks:[\"vanilla\",\"old\"]\n";
        Hote.ecrire(jeu, "options.txt", pack);
        Hote.preLaunch(jeu, OptionsJoueur.class);
        assertEquals(pack, Hote.lire(jeu, "lrm_fixes/options_pack.txt"));
        assertEquals(pack, Hote.lire(jeu, "lrm_fixes/options_joueur.txt"));

        // Saving through the game's options object must refresh the player copy, so that it equals
        // options.txt byte for byte.
        class_315 options = new class_315(new class_310(), jeu.toFile());
        options.set("fov", "90");
        options.set("resourcePacks", "[\"vanilla\",\"old\",\"file/mine.zip\"]");
        options.method_1640();
        assertEquals(Hote.lire(jeu, "options.txt"), Hote.lire(jeu, "lrm_fixes/options_joueur.txt"));

        String maj = "version:3578\nfov:70\ngamma:0.5\nresourcePacks:[\"vanilla\",\"new\"]\n";
        Hote.ecrire(jeu, "options.txt", maj);
        Hote.preLaunch(jeu, OptionsJoueur.class);
        // version and the new gamma come from the pack, and fov 90 is the player's. The player's
        // file/mine.zip follows the pack's new list, while old, which the pack dropped, is gone.
        String fusion = "version:3578\nfov:90\ngamma:0.5\nresourcePacks:[\"vanilla\",\"new\",\"file/mine.zip\"]\n";
        assertEquals(fusion, Hote.lire(jeu, "options.txt"));
        assertEquals(maj, Hote.lire(jeu, "lrm_fixes/options_pack.txt"));
        assertEquals(fusion, Hote.lire(jeu, "lrm_fixes/options_joueur.txt"));
    }

    @Test
    void aFileTheGameWroteOrThePlayerEditedIsKept(@TempDir Path jeu) throws Exception {
        Hote.ecrire(jeu, "lrm_fixes/options_pack.txt", "fov:70\ngamma:0.5\nguiScale:0\n");
        Hote.ecrire(jeu, "lrm_fixes/options_joueur.txt", "fov:90\ngamma:1.0\nguiScale:0\n");
        Hote.ecrire(jeu, "options.txt", "fov:90\ngamma:1.0\nguiScale:0\n");
        // All three files agree, so the result is inchange.
        assertEquals("inchange", FusionOptions.appliquer(jeu, m -> {}, m -> {}));
        Hote.ecrire(jeu, "options.txt", "fov:90\ngamma:1.0\nguiScale:3\n");
        // options.txt now differs from both copies because of guiScale 3, so it is kept as written
        // and copied over the player copy.
        assertEquals("hors_jeu", FusionOptions.appliquer(jeu, m -> {}, m -> {}));
        assertEquals("fov:90\ngamma:1.0\nguiScale:3\n", Hote.lire(jeu, "options.txt"));
        assertEquals("fov:90\ngamma:1.0\nguiScale:3\n", Hote.lire(jeu, "lrm_fixes/options_joueur.txt"));
    }
}
