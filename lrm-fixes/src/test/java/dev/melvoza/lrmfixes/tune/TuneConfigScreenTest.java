/*
 * Opens the tuning screen through the mod's Mod Menu entrypoint on a client whose field_1755 holds
 * the current screen, then drives it as a player would. Helpers read widget labels in order, find
 * a widget by label text and render into a class_332 whose drawn() lines are searched. The test
 * picks Fast, moves a slider, saves, ticks until the Saved notice goes, then turns management off
 * and cancels.
 */
package dev.melvoza.lrmfixes.tune;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.melvoza.lrmfixes.Hote;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-05 screen: Mod Menu opens TuneConfigScreen; levels, sliders and the toggle edit what Save writes. */
class TuneConfigScreenTest {

    private final class_310 client = new class_310();

    private List<String> textes() {
        // Every child is cast to class_339, so a child of any other type would throw
        // ClassCastException.
        return client.field_1755.method_25396().stream().map(w -> ((class_339) w).method_25369().getString()).toList();
    }

    private class_339 widget(String texte) {
        // Matches by substring and takes the first hit, so "Manage these settings: §aON" is found
        // by its prefix. No match throws NoSuchElementException.
        return (class_339) client.field_1755.method_25396().stream()
                .filter(w -> ((class_339) w).method_25369().getString().contains(texte)).findFirst().orElseThrow();
    }

    private String dessin() {
        class_332 ctx = new class_332();
        client.field_1755.method_25394(ctx, 0, 0, 0);
        return String.join("\n", ctx.drawn());
    }

    @Test
    void modMenuOpensTheScreenThatEditsAndSavesTheTuning(@TempDir Path jeu) throws Exception {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        ModMenuApi api = Launcher.entrypoints("modmenu", ModMenuApi.class).stream()
                .filter(ModMenuIntegration.class::isInstance).findFirst().orElseThrow();
        // The factory runs inside Hote.dans with jeu, and the later file reads expect Save to
        // write under jeu/config.
        client.method_1507(Hote.dans(jeu, () -> api.getModConfigScreenFactory().create(parent)));
        assertEquals(List.of("Light", "Balanced", "Fast", "Maximum"), textes().subList(0, 4));
        assertTrue(textes().get(4).startsWith("Building terrain: ") && textes().get(5).startsWith("Loading chunks: "));
        assertEquals(List.of("Manage these settings: §aON", "Save", "Cancel"), textes().subList(6, 9));
        assertTrue(widget("Maximum").method_51254().content().getString().startsWith("Every core."));
        assertTrue(dessin().contains("§a§lBalanced"));

        ((class_4185) widget("Fast")).method_25306();
        assertTrue(dessin().contains("§a§lFast") && dessin().contains("75% of however many cores"), dessin());
        class_339 curseur = widget("Building terrain");
        assertTrue(curseur instanceof class_357);
        // Clicking at the slider's method_46426 position gives 1 core, and the screen then draws
        // §eFixed numbers in place of a highlighted level.
        curseur.method_25348(curseur.method_46426(), 0);
        assertEquals("Building terrain: 1 cores", curseur.method_25369().getString());
        assertTrue(dessin().contains("§eFixed numbers"));

        ((class_4185) widget("Save")).method_25306();
        Path f = jeu.resolve("config/lrm-fixes-autotune.properties");
        String sauve = Files.readString(f);
        // Fast gives cpuRatio 0.75 and the slider gives threads 1, and each entry ends with a
        // newline.
        assertTrue(sauve.contains("bigglobe.threads=1\n") && sauve.contains("c2me.cpuRatio=0.75\n"), sauve);
        // The Saved notice survives 59 ticks after Save and is gone on the 60th.
        for (int i = 0; i < 59; i++) client.field_1755.method_25393();
        assertTrue(dessin().contains("§aSaved"));
        client.field_1755.method_25393();
        assertFalse(dessin().contains("Saved"));

        ((class_4185) widget("Manage these settings")).method_25306();
        assertEquals(List.of("Turn these settings back on", "Save", "Cancel"), textes());
        ((class_4185) widget("Cancel")).method_25306();
        assertSame(parent, client.field_1755);
        // Cancel returns to the parent without writing, so the file still equals what Save wrote.
        assertEquals(sauve, Files.readString(f));
    }
}
