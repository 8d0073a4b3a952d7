package dev.melvoza.lrmfixes.tune;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Properties;

/**
 * Fichier compagnon de FIX-05 : {@code config/lrm-fixes-autotune.properties}.
 *
 * <p>Deux modes par nombre de threads :
 * <ul>
 *   <li><b>0 = auto</b> : la valeur est calculée à partir du ratio de cœurs
 *       et des garde-fous (plancher, plafond, réserve de cœurs).</li>
 *   <li><b>&gt; 0</b> : exactement ce nombre ; le ratio est ignoré.</li>
 * </ul>
 */
public class TuneConfig {

    public boolean enabled = true;

    // --- Politique de Big Globe (config/bigglobe/Big Globe.json5, clé "Threads") ---
    public boolean bigglobeEnabled = true;
    /** 0 = auto (formule), &gt;0 = exact. */
    public int bigglobeThreads = 0;
    /** Mode auto : fraction des cœurs visée. 1.0 = tous, 0.5 = moitié. */
    public double bigglobeCpuRatio = 0.5;
    public int bigglobeMinThreads = 1;
    /** 0 = pas de plafond explicite (Big Globe borne déjà à availableProcessors()). */
    public int bigglobeMaxThreads = 0;
    /** Go de tas exigés par thread ; 0 désactive ce garde-fou. */
    public double bigglobeGbPerThread = 0.5;
    /** Cœurs à ne jamais prendre, soustraits AVANT le ratio. */
    public int bigglobeReserveCores = 0;

    // --- Politique de c2me (config/c2me.toml, defaultGlobalExecutorParallelismExpression) ---
    public boolean c2meEnabled = true;
    /** 0 = auto (expression), &gt;0 = exact. */
    public int c2meParallelism = 0;
    /** Mode auto : fraction des cœurs visée. */
    public double c2meCpuRatio = 0.5;
    public int c2meMinThreads = 1;
    public int c2meReserveCores = 0;

    static final String NOM = "lrm-fixes-autotune.properties";

    /**
     * Les quatre niveaux de l'écran de réglages, du moins au plus gourmand.
     * La même fraction des cœurs sert à Big Globe et à c2me.
     */
    public static final double[] NIVEAUX = {0.25, 0.5, 0.75, 1.0};
    public static final String[] NOMS_NIVEAUX = {"Light", "Balanced", "Fast", "Maximum"};
    public static final String[] AIDES_NIVEAUX = {
            "A quarter of the machine. Pick this if the game stutters when you enter a world, or if you play while something else is running.",
            "Half the machine. The default: terrain keeps up while the rest of the computer stays responsive.",
            "Three quarters. Faster terrain, at the cost of a busier computer.",
            "Every core. Fastest world generation, and the right pick while pre-generating a world - but expect the computer to be fully loaded.",
    };

    /**
     * Applique un niveau aux deux pools : le ratio remplace, les nombres en dur
     * passent en auto.
     */
    public void appliquerNiveau(double niveau) {
        // Clearing the exact counts is what makes the ratio take effect; a pool left with an exact
        // count would ignore the new level.
        bigglobeThreads = 0;
        c2meParallelism = 0;
        bigglobeCpuRatio = niveau;
        c2meCpuRatio = niveau;
    }

    /**
     * Le niveau correspondant à la config actuelle, ou {@code -1} si les deux
     * pools ne sont pas pilotés par un ratio identique (réglage main d'un pool,
     * réserve de cœurs, fraction étrangère aux {@link #NIVEAUX}). L'écran
     * n'affiche alors aucun niveau sélectionné plutôt que d'en inventer un.
     */
    public int indexNiveau() {
        // Any exact count means a pool is not ratio-driven, so no level can describe it.
        if (bigglobeThreads > 0 || c2meParallelism > 0) {
            return -1; // un des deux pools est en nombre exact
        }
        if (bigglobeReserveCores != 0 || c2meReserveCores != 0) {
            return -1; // une réserve de cœurs ne correspond à aucun niveau
        }
        for (int i = 0; i < NIVEAUX.length; i++) {
            // Tolerance of 0.005 absorbs rounding from a hand-typed or reparsed ratio such as 0.50
            // or 0.499; both pools must match the same level, so 0.5 with 0.75 gives -1.
            if (Math.abs(bigglobeCpuRatio - NIVEAUX[i]) < 0.005
                    && Math.abs(c2meCpuRatio - NIVEAUX[i]) < 0.005) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Produces the whole file text, comments included; the same text serves both the first-run
     * defaults and saves from the screen, so keys written here must match those read in
     * chargerOuCreer.
     */
    public String rendre() {
        StringBuilder b = new StringBuilder();
        b.append("# LRM Fixes - FIX-05: sizing of the terrain generation thread pools.\n");
        b.append("#\n");
        b.append("# On EVERY startup, before Big Globe and c2me read their own config files, the thread\n");
        b.append("# counts are written from what you set here. In AUTO mode they are recomputed from the\n");
        b.append("# machine actually running the game:\n");
        b.append("#   cpus   = Runtime.availableProcessors()  (honours cgroup quotas inside containers)\n");
        b.append("#   mem_gb = Runtime.maxMemory()            (the heap really granted to the JVM)\n");
        b.append("#\n");
        b.append("# TWO MODES per pool:\n");
        b.append("#   threads / parallelism = 0  -> AUTO: computed from the ratio below. Right on any\n");
        b.append("#                                 machine, which is why it is the default.\n");
        b.append("#   threads / parallelism > 0  -> MANUAL: that exact number is written, the ratio is\n");
        b.append("#                                 ignored. Use this to tune ONE machine.\n");
        b.append("#\n");
        b.append("# Big Globe REWRITES its own file with the clamped value on every launch, so a number\n");
        b.append("# typed there by hand is frozen forever; this fix runs ahead of it each time.\n");
        b.append("#\n");
        b.append("# All of this applies at the NEXT start: both mods read their config before this one\n");
        b.append("# can act on the current launch. The in-game screen shows both values side by side.\n");
        b.append("\n");
        b.append("# false = this mod touches NO config file at all (you take back control).\n");
        b.append("enabled=").append(enabled).append("\n");
        b.append("\n");
        b.append("# --- Big Globe: config/bigglobe/Big Globe.json5, key \"Threads\" --------------------\n");
        b.append("bigglobe.enabled=").append(bigglobeEnabled).append("\n");
        b.append("# 0 = AUTO (use cpuRatio). Any other value = that exact thread count.\n");
        b.append("bigglobe.threads=").append(bigglobeThreads).append("\n");
        b.append("# AUTO only. 1.0 = every core. 0.5 = half of them.\n");
        b.append(String.format(Locale.ROOT, "bigglobe.cpuRatio=%s%n", nombre(bigglobeCpuRatio)));
        b.append("bigglobe.minThreads=").append(bigglobeMinThreads).append("\n");
        b.append("# 0 = no explicit cap (Big Globe clamps to availableProcessors() anyway).\n");
        b.append("bigglobe.maxThreads=").append(bigglobeMaxThreads).append("\n");
        b.append("# GB of heap required per thread. 0 disables this safety net.\n");
        b.append(String.format(Locale.ROOT, "bigglobe.gbPerThread=%s%n", nombre(bigglobeGbPerThread)));
        b.append("# Cores left FREE, subtracted BEFORE the ratio (a subtraction, not a percentage).\n");
        b.append("# 2 here = Big Globe never goes above cpus-2, on 24 cores as well as on 64.\n");
        b.append("bigglobe.reserveCores=").append(bigglobeReserveCores).append("\n");
        b.append("\n");
        b.append("# --- c2me: config/c2me.toml, defaultGlobalExecutorParallelismExpression -----------\n");
        b.append("# In AUTO mode the fix writes an EXPRESSION that c2me evaluates itself at startup\n");
        b.append("# (exp4j); in MANUAL mode it writes the plain number. Either way it only applies\n");
        b.append("# while globalExecutorParallelism is still \"default\": an explicit value there wins\n");
        b.append("# and the expression is ignored. The mod checks this and warns you in the log.\n");
        b.append("c2me.enabled=").append(c2meEnabled).append("\n");
        b.append("# 0 = AUTO (use cpuRatio). Any other value = that exact parallelism.\n");
        b.append("c2me.parallelism=").append(c2meParallelism).append("\n");
        b.append(String.format(Locale.ROOT, "c2me.cpuRatio=%s%n", nombre(c2meCpuRatio)));
        b.append("c2me.minThreads=").append(c2meMinThreads).append("\n");
        b.append("c2me.reserveCores=").append(c2meReserveCores).append("\n");
        return b.toString();
    }

    /** 0.5 -> "0.5", 1.0 -> "1.0" : toujours un point, jamais la virgule locale. */
    private static String nombre(double d) {
        // Whole values print with one decimal so 1.0 stays "1.0" rather than "1"; infinities are
        // excluded because they also equal their own rint. Locale.ROOT keeps a dot on locales that
        // use a comma.
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            return String.format(Locale.ROOT, "%.1f", d);
        }
        // Non-whole values use Double.toString, which always uses a dot, e.g. 0.25 -> "0.25".
        return Double.toString(d);
    }

    /**
     * Charge le fichier, ou l'écrit avec les défauts s'il n'existe pas.
     * Sans fichier lisible, les défauts s'appliquent.
     */
    public static TuneConfig chargerOuCreer(Path dossierConfig) {
        TuneConfig c = new TuneConfig();
        Path f = dossierConfig.resolve(NOM);
        try {
            // First run: write the defaults and return them without reading anything back.
            if (!Files.exists(f)) {
                Files.createDirectories(dossierConfig);
                Files.write(f, c.rendre().getBytes(StandardCharsets.UTF_8));
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: created {} with defaults", NOM);
                return c;
            }
            Properties p = new Properties();
            try (InputStream in = Files.newInputStream(f)) {
                // Properties.load reads ISO-8859-1, while the file is written as UTF-8; this only
                // matters for non-ASCII text, and every key and value written here is ASCII.
                p.load(in);
            }
            // Each key falls back to its current default when missing or malformed, so a partial
            // file still loads.
            c.enabled = bool(p, "enabled", c.enabled);
            c.bigglobeEnabled = bool(p, "bigglobe.enabled", c.bigglobeEnabled);
            c.bigglobeThreads = ent(p, "bigglobe.threads", c.bigglobeThreads);
            c.bigglobeCpuRatio = dbl(p, "bigglobe.cpuRatio", c.bigglobeCpuRatio);
            c.bigglobeMinThreads = ent(p, "bigglobe.minThreads", c.bigglobeMinThreads);
            c.bigglobeMaxThreads = ent(p, "bigglobe.maxThreads", c.bigglobeMaxThreads);
            c.bigglobeGbPerThread = dbl(p, "bigglobe.gbPerThread", c.bigglobeGbPerThread);
            c.bigglobeReserveCores = ent(p, "bigglobe.reserveCores", c.bigglobeReserveCores);
            c.c2meEnabled = bool(p, "c2me.enabled", c.c2meEnabled);
            c.c2meParallelism = ent(p, "c2me.parallelism", c.c2meParallelism);
            c.c2meCpuRatio = dbl(p, "c2me.cpuRatio", c.c2meCpuRatio);
            c.c2meMinThreads = ent(p, "c2me.minThreads", c.c2meMinThreads);
            c.c2meReserveCores = ent(p, "c2me.reserveCores", c.c2meReserveCores);
        } catch (IOException e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: could not read {} ({}), using built-in defaults",
                    NOM, e.toString());
        }
        return c;
    }

    /**
     * Réécrit le fichier complet depuis l'écran de réglages (même forme que les
     * défauts, commentaires compris), via un fichier temporaire déplacé ensuite
     * à la place de l'original. L'effet reste « au prochain démarrage ».
     *
     * @return true si le fichier a pu être écrit
     */
    public boolean sauver(Path dossierConfig) {
        Path f = dossierConfig.resolve(NOM);
        Path tmp = f.resolveSibling(NOM + ".lrmfixes.tmp");
        try {
            Files.createDirectories(dossierConfig);
            // Writing to a sibling temp file first means a failed write leaves the existing file
            // untouched.
            Files.write(tmp, rendre().getBytes(StandardCharsets.UTF_8));
            // REPLACE_EXISTING is required because the target usually already exists; without
            // ATOMIC_MOVE the replace is not guaranteed to be atomic.
            Files.move(tmp, f, StandardCopyOption.REPLACE_EXISTING);
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: {} saved from the in-game screen (applies at the next start)", NOM);
            return true;
        } catch (IOException e) {
            LrmFixes.LOGGER.error("[LRM Fixes] FIX-05: could not write {} ({})", NOM, e.toString());
            return false;
        }
    }

    private static boolean bool(Properties p, String cle, boolean defaut) {
        String v = p.getProperty(cle);
        if (v == null) {
            return defaut;
        }
        // Any value other than "true" (case-insensitive) reads as false, including typos; it does
        // not fall back to the default.
        return Boolean.parseBoolean(v.trim());
    }

    private static int ent(Properties p, String cle, int defaut) {
        String v = p.getProperty(cle);
        if (v == null) {
            return defaut;
        }
        try {
            // Surrounding whitespace is trimmed, but a decimal such as "2.0" is rejected and the
            // default used.
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: {} = '{}' is not a whole number, using {}",
                    cle, v, defaut);
            return defaut;
        }
    }

    private static double dbl(Properties p, String cle, double defaut) {
        String v = p.getProperty(cle);
        if (v == null) {
            return defaut;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: {} = '{}' is not a number, using {}",
                    cle, v, defaut);
            return defaut;
        }
    }
}
