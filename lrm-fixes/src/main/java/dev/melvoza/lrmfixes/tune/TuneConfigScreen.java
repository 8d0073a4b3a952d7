/*
 * Edits a TuneConfig held in memory and writes it to disk only when Save is pressed. method_25426
 * loads the config on its first call, reads the thread count Big Globe currently has through
 * AutoTune, then builds one of two layouts: a single re-enable button when management is off, or
 * the level buttons, two exact-count sliders and the on/off toggle. Both layouts end with the Save
 * and Cancel buttons from boutonsFin. Level buttons and the toggle change cfg and then call
 * method_41843. The render method recolours the level buttons from cfg.indexNiveau() and compares
 * terrainActuel with the wanted count on every frame.
 */
package dev.melvoza.lrmfixes.tune;

import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Écran « World Generation » : quatre niveaux (Light / Balanced / Fast /
 * Maximum), deux curseurs qui fixent un nombre exact de cœurs, et une bascule
 * pour ne plus toucher du tout aux fichiers de configuration.
 *
 * Rien n'est écrit avant « Save » ; « Cancel » ferme sans garder les
 * changements. Les réglages s'appliquent au prochain démarrage.
 */
public class TuneConfigScreen extends class_437 {

    private static final int GRIS = 0xA0A0A0;
    private static final int BLANC = 0xFFFFFF;
    private static final int JAUNE = 0xFFD24A;

    private final class_437 parent;
    private final Path dossierConfig = FabricLoader.getInstance().getConfigDir();

    /**
     * Read once per screen instance; memGb converts bytes to GiB by dividing by 2^30, so
     * 4294967296 bytes gives 4.0.
     */
    private final int cpus = Runtime.getRuntime().availableProcessors();
    private final double memGb = Runtime.getRuntime().maxMemory() / 1073741824.0;

    private TuneConfig cfg;
    private class_4185[] boutonsNiveau = new class_4185[0];
    /**
     * Null when AutoTune returns no value for Big Globe's file; render then skips the pending
     * check and shows "Already applied".
     */
    private Integer terrainActuel;
    /**
     * Set to 60 by a successful save and decremented once per method_25393 call; "Saved" is drawn
     * while it is positive.
     */
    private int confirmationTicks;

    public TuneConfigScreen(class_437 parent) {
        super(class_2561.method_43470("World Generation"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Loaded only on the first call, so later calls to method_25426 keep the unsaved edits
        // already made in cfg.
        if (cfg == null) {
            cfg = TuneConfig.chargerOuCreer(dossierConfig);
        }
        // Re-read on every setup, so the comparison in render uses the file's current value.
        terrainActuel = AutoTune.lireThreadsBigGlobe(dossierConfig);

        if (!cfg.enabled) {
            // Emptied so that no buttons from the enabled layout stay referenced.
            boutonsNiveau = new class_4185[0];
            method_37063(class_4185.method_46430(
                            class_2561.method_43470("Turn these settings back on"), b -> {
                        cfg.enabled = true;
                        method_41843();
                    })
                    .method_46434(field_22789 / 2 - 110, 84, 220, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43470(
                            "While off, the game uses whatever the configuration files already contain.")))
                    .method_46431());
            boutonsFin();
            return;
        }

        int n = TuneConfig.NIVEAUX.length;
        int larg = 76, trou = 4;
        // Centres the row: with 4 buttons 76 wide and gaps of 4, the row is 316 wide, so x =
        // width/2 - 158.
        int x = field_22789 / 2 - (n * larg + (n - 1) * trou) / 2;
        boutonsNiveau = new class_4185[n];
        for (int i = 0; i < n; i++) {
            // Each lambda captures its own level value; a click sets both ratios and clears the
            // exact counts.
            final double niveau = TuneConfig.NIVEAUX[i];
            boutonsNiveau[i] = class_4185.method_46430(
                            class_2561.method_43470(TuneConfig.NOMS_NIVEAUX[i]),
                            b -> {
                                cfg.appliquerNiveau(niveau);
                                method_41843();
                            })
                    .method_46434(x + i * (larg + trou), 64, larg, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43470(
                            TuneConfig.AIDES_NIVEAUX[i])))
                    .method_46431();
            method_37063(boutonsNiveau[i]);
        }

        // Curseurs de réglage fin : les bouger fixe un nombre exact de cœurs.
        int cw = 240, cx = field_22789 / 2 - cw / 2;
        // Starts at the thread count AutoTune computes for the current cfg. Moving the slider
        // writes an exact bigglobeThreads, which makes indexNiveau return -1, so render switches
        // to the "Fixed numbers" line.
        method_37063(new TuneWidgets.CurseurEntier(
                cx, 104, cw, "Building terrain",
                AutoTune.threadsVoulusBigGlobe(cfg, cpus, memGb), 1, Math.max(1, cpus),
                "Cores used to build the terrain itself.\nMoving this pins an exact number for this machine only.",
                v -> v + " cores",
                v -> cfg.bigglobeThreads = v));
        // The start value comes from chargementVoulu; moving the slider writes an exact
        // c2meParallelism.
        method_37063(new TuneWidgets.CurseurEntier(
                cx, 128, cw, "Loading chunks",
                chargementVoulu(), 1, Math.max(1, cpus),
                "Cores used to load and save chunks.\nMoving this pins an exact number for this machine only.",
                v -> v + " cores",
                v -> cfg.c2meParallelism = v));

        method_37063(TuneWidgets.bascule(
                field_22789 / 2 - 120, 160, 240,
                "Manage these settings", cfg.enabled,
                "OFF = the game changes nothing and leaves the configuration files as they are.",
                v -> {
                    cfg.enabled = v;
                    method_41843();
                }));
        boutonsFin();
    }

    /** Les deux boutons de bas d'écran, communs à l'état éteint et à l'état allumé. */
    private void boutonsFin() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
                    // A failed save sets the counter to 0, so an earlier "Saved" does not stay on
                    // screen after a write error.
                    confirmationTicks = cfg.sauver(dossierConfig) ? 60 : 0;
                    method_41843();
                })
                .method_46434(field_22789 / 2 - 154, field_22790 - 28, 150, 20)
                .method_46431());
        // Cancel writes nothing, so edits live only in this instance's cfg; a new screen starts
        // with cfg null and reloads the file.
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(field_22789 / 2 + 4, field_22790 - 28, 150, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470(
                        "Close without keeping the changes.")))
                .method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (confirmationTicks > 0) confirmationTicks--;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx);

        centre(ctx, field_22785.getString(), 16, BLANC);
        centre(ctx, String.format(Locale.ROOT,
                "§7This computer has %d cores and %.0f GB of memory for the game.", cpus, memGb), 30, GRIS);

        if (!cfg.enabled) {
            centre(ctx, "§cThe game is not managing world generation speed.", 60, JAUNE);
            centre(ctx, "§7It uses whatever the configuration files already contain.", 116, GRIS);
            super.method_25394(ctx, mouseX, mouseY, delta);
            return;
        }

        centre(ctx, "§7How hard should the game work to build the world?", 50, GRIS);

        // A result of -1 highlights no button, and the "Fixed numbers" warning is drawn instead.
        int choisi = cfg.indexNiveau();
        for (int i = 0; i < boutonsNiveau.length; i++) {
            boutonsNiveau[i].method_25355(class_2561.method_43470(
                    (i == choisi ? "§a§l" : "§7") + TuneConfig.NOMS_NIVEAUX[i]));
        }

        if (choisi >= 0) {
            centre(ctx, String.format(Locale.ROOT,
                    "§7Follows the machine - %d%% of however many cores it has.",
                    (int) Math.round(TuneConfig.NIVEAUX[choisi] * 100)), 90, GRIS);
        } else {
            centre(ctx, "§eFixed numbers - these will not adapt to a different computer.", 90, JAUNE);
        }

        // terrainActuel is unboxed for the comparison, so the values are compared as numbers; the
        // null test must come first or unboxing would throw.
        boolean enAttente = terrainActuel != null
                && terrainActuel != AutoTune.threadsVoulusBigGlobe(cfg, cpus, memGb);
        if (enAttente) {
            centre(ctx, String.format(Locale.ROOT,
                    "§eTakes effect the next time you start the game (using %d right now).", terrainActuel), field_22790 - 48, JAUNE);
        } else {
            centre(ctx, "§8Already applied.", field_22790 - 48, GRIS);
        }

        if (confirmationTicks > 0) {
            centre(ctx, "§aSaved", field_22790 - 34, 0x55FF55);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /** Le parallélisme c2me visé par la config actuelle, pour placer le curseur de chargement. */
    private int chargementVoulu() {
        // A positive exact count wins. Otherwise a positive reserve is subtracted from cpus, the
        // result is multiplied by the ratio and truncated, and it is never lower than minThreads.
        // Example: 16 cpus, reserve 2, ratio 0.5 gives 14 * 0.5 = 7.
        if (cfg.c2meParallelism > 0) return cfg.c2meParallelism;
        int base = cfg.c2meReserveCores > 0 ? cpus - cfg.c2meReserveCores : cpus;
        return Math.max(cfg.c2meMinThreads, (int) (base * cfg.c2meCpuRatio));
    }

    private void centre(class_332 ctx, String texte, int y, int couleur) {
        // Draws the text centred on the screen's horizontal midpoint at height y.
        ctx.method_27534(field_22793, class_2561.method_43470(texte), field_22789 / 2, y, couleur);
    }
}
