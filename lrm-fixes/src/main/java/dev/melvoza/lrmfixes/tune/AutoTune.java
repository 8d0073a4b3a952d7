package dev.melvoza.lrmfixes.tune;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

/**
 * FIX-05 - tunes the thread settings of Big Globe and c2me to this machine on launch.
 *
 * <ul>
 *   <li><b>Big Globe</b> - edits {@code "Threads"} in {@code config/bigglobe/Big Globe.json5}.
 *   <li><b>c2me</b> - changes <b>only the expression</b>
 *       (<code>defaultGlobalExecutorParallelismExpression</code>), not the final value.
 *       The fixed setting <code>globalExecutorParallelism</code> overrides the expression
 *       when it is not "default", so it is checked before anything is written, and the
 *       file is left untouched if it holds an explicit value.
 * </ul>
 *
 * <p>Every write is verified by re-reading the file, and a value that does not read back
 * is reported as a failure instead of being counted as done.
 */
public class AutoTune implements PreLaunchEntrypoint {

    /** The {@code "Threads"} value in Big Globe's config; the number is group 2. */
    private static final Pattern BG_THREADS = Pattern.compile("(\"Threads\"\\s*:\\s*)(\\d+)");

    /** The c2me parallelism expression; the quoted text is group 2. */
    private static final Pattern C2ME_EXPR = Pattern.compile(
        "(?m)^(defaultGlobalExecutorParallelismExpression\\s*=\\s*\")([^\"]*)(\")");

    /**
     * The fixed value. When it is not "default" c2me ignores the expression entirely, so
     * tuning the expression would change nothing - that is the trap this check closes.
     */
    private static final Pattern C2ME_VALEUR = Pattern.compile(
        "(?m)^globalExecutorParallelism\\s*=\\s*(.+)$");

    /**
     * Runs before the game starts, so both files are edited before Big Globe reads its config.
     * c2me has already read its own config by this point, so a change there only takes effect on
     * the next launch.
     */
    @Override
    public void onPreLaunch() {
        Path config = FabricLoader.getInstance().getConfigDir();
        TuneConfig cfg = TuneConfig.chargerOuCreer(config);

        if (!cfg.enabled) {
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: disabled by config, no file touched");
            return;
        }

        // Logical cores, not physical ones: a hyperthreaded 8-core machine reports 16, and every
        // ratio and reserve below is applied to that count.
        int cpus = Runtime.getRuntime().availableProcessors();
        // Heap ceiling (-Xmx), not installed RAM. For example, 8589934592 bytes gives 8.0 GB,
        // which then feeds the memory guard in calculer.
        double memGb = Runtime.getRuntime().maxMemory() / (1024.0 * 1024.0 * 1024.0);
        LrmFixes.LOGGER.info(String.format(Locale.ROOT,
            "[LRM Fixes] FIX-05: this machine reports %d logical cores and %.1f GB of heap",
            cpus, memGb));

        // The two tools are independent: if one fails or is skipped, the other still runs.
        if (cfg.bigglobeEnabled) reglerBigGlobe(config, cfg, cpus, memGb);
        if (cfg.c2meEnabled) reglerC2me(config, cfg);
    }

    // ── Big Globe ────────────────────────────────────────────────────────────────────────

    private void reglerBigGlobe(Path config, TuneConfig cfg, int cpus, double memGb) {
        Path f = config.resolve("bigglobe").resolve("Big Globe.json5");
        if (!Files.exists(f)) {
            // Nothing to edit yet: the next launch will find the file Big Globe creates.
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: {} not found - Big Globe will create it with "
                + "its own default (cpus - 2); this fix takes over at the next launch",
                f.getFileName());
            return;
        }

        int voulu = threadsVoulusBigGlobe(cfg, cpus, memGb);
        try {
            String avant = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            Matcher m = BG_THREADS.matcher(avant);
            if (!m.find()) {
                // A config we do not recognise is not a config to write into.
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: no \"Threads\" key in {} - Big Globe may "
                    + "have renamed it; leaving the file untouched", f.getFileName());
                return;
            }
            int actuel = Integer.parseInt(m.group(2));
            if (actuel == voulu) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: Big Globe threads already {}, nothing to do", voulu);
                return;
            }

            // Splices only the digits of group 2, so whitespace, comments and every other key keep
            // their exact bytes. Only the first "Threads" match is changed.
            String apres = avant.substring(0, m.start(2)) + voulu + avant.substring(m.end(2));
            // Replaces the file through a temporary file and a move, so a failed write never
            // leaves a half-written config behind.
            ecrire(f, apres);

            // Verify by re-reading the file.
            String relu = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            Matcher v = BG_THREADS.matcher(relu);
            // Checks the first match again, the same one that was edited. If the write silently
            // failed, this match still holds the old number.
            if (v.find() && Integer.parseInt(v.group(2)) == voulu) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: Big Globe threads {} -> {} "
                    + "(verified by re-reading the file)", actuel, voulu);
            } else {
                LrmFixes.LOGGER.error("[LRM Fixes] FIX-05: wrote {} to Big Globe threads but the "
                    + "file does not read back that value - the change did NOT take", voulu);
            }
        } catch (IOException | NumberFormatException e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: could not tune Big Globe ({})", e.toString());
        }
    }

    // ── c2me ─────────────────────────────────────────────────────────────────────────────

    private void reglerC2me(Path config, TuneConfig cfg) {
        Path f = config.resolve("c2me.toml");
        if (!Files.exists(f)) {
            // c2me is absent or has not written its config yet.
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: c2me.toml not found - c2me is absent or "
                + "has not written its config yet; skipping");
            return;
        }

        String expr = expressionVoulueC2me(cfg);
        try {
            String avant = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);

            // Check the *fixed* setting before touching the expression: when it is anything
            // other than "default" it takes precedence and c2me ignores the expression,
            // which makes every edit to it a silent no-op.
            Matcher val = C2ME_VALEUR.matcher(avant);
            // This check must run before the expression is edited. Quotes are part of the match,
            // so "default" without quotes also counts as explicit and blocks tuning.
            if (val.find() && !val.group(1).trim().equals("\"default\"")) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: c2me globalExecutorParallelism is {} - an "
                    + "explicit value overrides the expression, so tuning it would have no effect. "
                    + "Set it back to \"default\" to let this fix work.", val.group(1).trim());
                return;
            }

            Matcher m = C2ME_EXPR.matcher(avant);
            if (!m.find()) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: no defaultGlobalExecutorParallelismExpression "
                    + "in c2me.toml - c2me may have changed its schema; leaving the file untouched");
                return;
            }
            // A plain string comparison: an expression that means the same thing but is spelled
            // differently still triggers a rewrite.
            if (expr.equals(m.group(2))) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: c2me expression already '{}', nothing to do", expr);
                return;
            }

            // The new expression is written inside the existing quotes without escaping. A quote
            // character in it would break the TOML, but the generated forms never contain one.
            String apres = avant.substring(0, m.start(2)) + expr + avant.substring(m.end(2));
            ecrire(f, apres);

            String relu = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            Matcher v = C2ME_EXPR.matcher(relu);
            if (v.find() && expr.equals(v.group(2))) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-05: c2me expression '{}' -> '{}' "
                    + "(verified by re-reading the file)", m.group(2), expr);
                // Writing the file proves the file, not the running JVM: c2me already read
                // the previous value for this launch.
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: c2me had already read its config before this "
                    + "ran (it owns an earlier preLaunch), so it is using the PREVIOUS expression '{}' "
                    + "for THIS launch. The new one takes effect at the next start - restart now if "
                    + "you are about to pregenerate.", m.group(2));
            } else {
                LrmFixes.LOGGER.error("[LRM Fixes] FIX-05: wrote the c2me expression but the file does "
                    + "not read it back - the change did NOT take");
            }
        } catch (IOException e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-05: could not tune c2me ({})", e.toString());
        }
    }

    // ── Calculation (pure, no I/O) ───────────────────────────────────────────────────────

    /** The Big Globe thread count this machine should use, after caps and the memory guard. */
    public static int threadsVoulusBigGlobe(TuneConfig cfg, int cpus, double memGb) {
        // Any positive fixed count skips the caps, the ratio and the memory guard entirely. Zero
        // or a negative value means "compute it".
        if (cfg.bigglobeThreads > 0) return cfg.bigglobeThreads;
        return calculer(cpus, memGb, cfg.bigglobeCpuRatio, cfg.bigglobeMinThreads,
            cfg.bigglobeMaxThreads, cfg.bigglobeGbPerThread, cfg.bigglobeReserveCores);
    }

    /**
     * The expression c2me should carry on this machine: a fixed number, or an expression
     * in the variable {@code cpus}.
     */
    public static String expressionVoulueC2me(TuneConfig cfg) {
        if (cfg.c2meParallelism > 0) return Integer.toString(cfg.c2meParallelism);
        // The reserve is subtracted from cpus inside the expression, so it still scales
        // with the machine.
        if (cfg.c2meReserveCores > 0) {
            // Example: min 2, reserve 2, ratio 0.75 gives "max(2, (cpus - 2) * 0.75)". Locale.ROOT
            // keeps the decimal point a dot, so c2me can parse it on any system locale.
            return String.format(Locale.ROOT, "max(%d, (cpus - %d) * %.2f)",
                cfg.c2meMinThreads, cfg.c2meReserveCores, cfg.c2meCpuRatio);
        }
        // The same reserve-then-ratio order as calculer, with the reserve left out when it is zero
        // or negative.
        return String.format(Locale.ROOT, "max(%d, cpus * %.2f)",
            cfg.c2meMinThreads, cfg.c2meCpuRatio);
    }

    /** The current Big Globe thread count, or {@code null} if the file is missing or unreadable. */
    public static Integer lireThreadsBigGlobe(Path config) {
        Path f = config.resolve("bigglobe").resolve("Big Globe.json5");
        try {
            if (!Files.exists(f)) return null;
            Matcher m = BG_THREADS.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            if (!m.find()) return null;
            return Integer.parseInt(m.group(2));
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /** The current c2me expression, or {@code null} if the file is missing or unreadable. */
    public static String lireExpressionC2me(Path config) {
        Path f = config.resolve("c2me.toml");
        try {
            if (!Files.exists(f)) return null;
            Matcher m = C2ME_EXPR.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            return m.find() ? m.group(2) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Example: 16 cpus, reserve 2, ratio 0.75, 8 GB heap at 1.0 GB per thread, min 2, max 12. base
     * = 14, round(10.5) = 11, memory allows 8, min keeps 8, max keeps 8.
     */
    private static int calculer(int cpus, double memGb, double ratio, int min, int max,
                                double gbParThread, int reserve) {
        // Reserve first, then ratio: the same order the c2me expression uses, so a value
        // read back from either file means the same thing.
        int base = Math.max(1, cpus - Math.max(0, reserve));
        int n = (int) Math.round(base * ratio);
        // Memory guard: at most one thread per gbParThread GB of heap.
        if (gbParThread > 0) n = Math.min(n, (int) Math.floor(memGb / gbParThread));
        // Cap after the floor, so the user's ceiling always wins.
        n = Math.max(min, n);
        // A max of zero or below means no ceiling. When min is greater than max, max wins.
        if (max > 0) n = Math.min(max, n);
        // Never return less than one thread.
        return Math.max(1, n);
    }

    private static void ecrire(Path f, String contenu) throws IOException {
        // The temporary file sits in the same directory, so the move stays on the same filesystem.
        // A leftover .lrmfixes.tmp from a crash is simply overwritten on the next run.
        Path tmp = f.resolveSibling(f.getFileName() + ".lrmfixes.tmp");
        Files.write(tmp, contenu.getBytes(StandardCharsets.UTF_8));
        // REPLACE_EXISTING is required because the target file always exists here. Without it the
        // move would throw FileAlreadyExistsException.
        Files.move(tmp, f, StandardCopyOption.REPLACE_EXISTING);
    }
}
