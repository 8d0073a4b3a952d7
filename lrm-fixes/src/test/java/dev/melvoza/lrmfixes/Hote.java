package dev.melvoza.lrmfixes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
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
        // The child JVM gets this JVM's classpath unchanged, so test classes such as
        // MixinsTest.Serveur can be its main class.
        String cp = System.getProperty("java.class.path");
        // The agent jar is the first classpath entry whose file name contains "stubs" and ends in
        // ".jar". Without one, orElseThrow fails here, before any process starts.
        String agent = Arrays.stream(cp.split(File.pathSeparator)).filter(e -> e.matches(".*stubs[^" + File.separator + "]*\\.jar"))
                .findFirst().orElseThrow();
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + agent, "-Dlrm.gameDir=" + jeu));
        for (String p : proprietes) cmd.add("-D" + p);
        cmd.addAll(List.of("-cp", cp, principale));
        // The log file goes inside jeu, so it is deleted along with the test's temporary
        // directory.
        Path sortie = Files.createTempFile(jeu, "log", ".txt");
        // Standard error is merged into the same file, so lines the logger writes there show up in
        // the returned text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(sortie.toFile()).start();
        // After 120 seconds the child is killed, but whatever it wrote is still returned. A hung
        // child then fails its test on missing lines instead of hanging the build.
        if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
        return Files.readString(sortie);
    }

    /** Starts the README's start (entrypoints, server start, ticks) in a new JVM. */
    public static String lancer(Path jeu, String... proprietes) throws IOException, InterruptedException {
        return lancer(Launcher.class.getName(), jeu, proprietes);
    }

    /** A player of {@code serveur}, joined and standing in {@code monde}. */
    public static class_3222 joueur(MinecraftServer serveur, class_3218 monde, String nom) {
        class_3222 j = new class_3222(serveur, monde, nom);
        serveur.method_3760().add(j);
        monde.method_8649(j);
        return j;
    }

    /** What {@code code} logs (the stand-in logger writes to the standard error). */
    public static String journal(Runnable code) {
        PrintStream err = System.err;
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        // Autoflush makes each line reach the buffer as soon as it is written.
        System.setErr(new PrintStream(sortie, true));
        try {
            code.run();
        } finally {
            // Restoring in finally means a throwing code never leaves System.err captured for
            // later tests.
            System.setErr(err);
        }
        return sortie.toString();
    }

    /** Runs {@code code} with the host's game directory (read on every call) pointed at {@code jeu}. */
    public static <T> T dans(Path jeu, Supplier<T> code) {
        // The entrypoints' single run in this JVM happens before the switch, so it never depends
        // on jeu.
        demarrer();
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
            // Only entrypoints that are instances of c run; the other preLaunch entrypoints are
            // not repeated.
            Launcher.entrypoints("preLaunch", PreLaunchEntrypoint.class).stream().filter(c::isInstance)
                    .forEach(PreLaunchEntrypoint::onPreLaunch);
            return null;
        });
    }

    /** Reads a file of the game directory. */
    public static String lire(Path jeu, String chemin) throws IOException {
        return Files.readString(jeu.resolve(chemin));
    }

    /** Writes a file of the game directory, creating its folders. */
    public static void ecrire(Path jeu, String chemin, String contenu) throws IOException {
        Path f = jeu.resolve(chemin);
        // For a file directly under jeu, the parent is jeu itself, and createDirectories accepts
        // an existing folder.
        Files.createDirectories(f.getParent());
        Files.writeString(f, contenu);
    }
}
