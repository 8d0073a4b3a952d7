package dev.melvoza.lrmfixes.tune;

import java.nio.file.Path;
import java.util.function.Supplier;

import dev.melvoza.lrmfixes.Hote;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.fabricmc.loader.impl.Launcher;

/** Runs code with the host's game directory pointed at {@code jeu} (the host started first, in its own). */
public final class Jeu {

    private Jeu() {}

    public static <T> T dans(Path jeu, Supplier<T> code) {
        Hote.demarrer();
        String avant = System.getProperty("lrm.gameDir");
        System.setProperty("lrm.gameDir", jeu.toString());
        try {
            return code.get();
        } finally {
            System.setProperty("lrm.gameDir", avant);
        }
    }

    /** Calls the {@code preLaunch} entrypoint of class {@code c} as the host does, in {@code jeu}. */
    public static void preLaunch(Path jeu, Class<?> c) {
        dans(jeu, () -> {
            Launcher.entrypoints("preLaunch", PreLaunchEntrypoint.class).stream().filter(c::isInstance)
                    .forEach(PreLaunchEntrypoint::onPreLaunch);
            return null;
        });
    }
}
