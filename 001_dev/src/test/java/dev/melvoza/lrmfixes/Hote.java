package dev.melvoza.lrmfixes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Test helper: the stand-in host. In this JVM (started by surefire with the stubs jar as java agent) the
 * entrypoints run once; {@link #lancer} starts another JVM the way the README's start does.
 */
public final class Hote {

    private Hote() {}

    /** Calls the entrypoints of this JVM's host, once. */
    public static void demarrer() {
        Launcher.launch();
    }

    /** A new server of this JVM's host (entrypoints called first): three worlds, SERVER_STARTING, the data reload. */
    public static MinecraftServer serveur() {
        demarrer();
        return Main.start();
    }

    /**
     * Starts {@code principale} in a new JVM under the host, with the game directory {@code jeu} and the given
     * {@code -D} settings, and returns what it printed.
     */
    public static String lancer(String principale, Path jeu, String... proprietes) throws IOException, InterruptedException {
        String cp = System.getProperty("java.class.path");
        String agent = Arrays.stream(cp.split(File.pathSeparator)).filter(e -> e.matches(".*stubs[^" + File.separator + "]*\\.jar"))
                .findFirst().orElseThrow();
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + agent, "-Dlrm.gameDir=" + jeu));
        for (String p : proprietes) cmd.add("-D" + p);
        cmd.addAll(List.of("-cp", cp, principale));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] sortie = p.getInputStream().readAllBytes();
        if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
        return new String(sortie, StandardCharsets.UTF_8);
    }

    /** Starts the README's start (entrypoints, server start, ticks) in a new JVM. */
    public static String lancer(Path jeu, String... proprietes) throws IOException, InterruptedException {
        return lancer(Launcher.class.getName(), jeu, proprietes);
    }

    /** Writes a file of the game directory, creating its folders. */
    public static void ecrire(Path jeu, String chemin, String contenu) throws IOException {
        Path f = jeu.resolve(chemin);
        Files.createDirectories(f.getParent());
        Files.writeString(f, contenu);
    }
}
