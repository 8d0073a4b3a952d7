package dev.melvoza.lrmfixes.options;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

/**
 * <p>FIX-36 - fichier d'options qui suit le joueur.</p>
 *
 * <p>Avant le lancement du client, {@link FusionOptions} reporte les choix du joueur
 * dans {@code options.txt} si une mise à jour du pack l'a remplacé. Après chaque
 * sauvegarde du jeu, {@code options.txt} est recopié dans la copie du joueur.</p>
 */
public class OptionsJoueur implements PreLaunchEntrypoint {

    /**
     * Static flags are not synchronized; at worst a message is logged twice.
     */
    private static boolean copieDite = false;
    private static boolean alerteDite = false;

    @Override
    public void onPreLaunch() {
        // Only the client merges; a dedicated server does nothing here.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
            return;
        }
        FusionOptions.appliquer(FabricLoader.getInstance().getGameDir(),
                message -> LrmFixes.LOGGER.info("[LRM Fixes] " + message),
                message -> LrmFixes.LOGGER.warn("[LRM Fixes] " + message));
    }

    /**
     * Recopie {@code options.txt} dans la copie du joueur, après une sauvegarde du jeu.
     */
    public static void apresEcriture(File fichierOptions) {
        try {
            Path options = fichierOptions.toPath();
            // The player copy sits next to options.txt, in the same folder FusionOptions.appliquer
            // reads on the next launch.
            Path joueur = options.resolveSibling(FusionOptions.DOSSIER).resolve(FusionOptions.JOUEUR);
            Files.createDirectories(joueur.getParent());
            FusionOptions.ecrire(joueur, Files.readAllBytes(options));
            if (!copieDite) {
                copieDite = true;
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-36: the game saved options.txt; the player's copy is kept in {}/{} (said once per session)",
                        FusionOptions.DOSSIER, FusionOptions.JOUEUR);
            }
        } catch (Exception e) {
            if (!alerteDite) {
                alerteDite = true;
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-36: could not copy options.txt after the game saved it ({})", e.toString());
            }
        }
    }
}
