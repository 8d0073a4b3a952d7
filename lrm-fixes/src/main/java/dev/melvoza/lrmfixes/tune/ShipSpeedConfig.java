package dev.melvoza.lrmfixes.tune;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * FIX-07 - reads {@code config/lrm-fixes-ships.properties}.
 *
 * <p>The file does NOT say "what speed", it says "what difference": each value is a
 * percentage applied to the hull's base speed, so a faster hull keeps the same proportion.
 * A biome not listed is 0 - no bonus, no penalty. The file is created with defaults when
 * missing.
 *
 * <p>Format: {@code <biome id> = <percent>}.
 */
public final class ShipSpeedConfig {

    private static final String NOM = "lrm-fixes-ships.properties";

    private static final String MODELE = """
        # LRM Fixes - FIX-07: ship speed per biome.
        #
        # One line per biome: <biome id> = <percent>
        # Small Ships computes  speed = base * (1 + percent / 100).
        # On a 9 m/s hull:  55.6 -> 14.0 m/s      -44.4 -> 5.0 m/s
        #
        # It is a RATIO, not a target: a faster hull keeps the same proportion.
        # Any biome not listed here is 0 - no bonus, no penalty.
        #
        # Why this file exists at all: Small Ships decides "cold/warm water" from the
        # biome's WATER COLOUR, and Big Globe gives every one of its biomes the same
        # colour (4159204). The whole system collapsed to one case - and that case was a
        # standing -5% penalty, not a neutral zero.

        # Open sea: worth the crossing.
        bigglobe:deep_ocean = 55.6

        # Rivers are narrow - a sea hull has no business racing there.
        bigglobe:river = -44.4
        """;

    /** Biome id to percentage, loaded on first use. */
    private static Map<String, Float> table;

    private ShipSpeedConfig() {}

    /** Returns the percentage for the biome, or {@code 0} if it is not listed. */
    public static float pourcentage(String biomeId) {
        // The table is loaded lazily and cached for the rest of the session, so edits to the file
        // need a restart. There is no synchronisation: two threads arriving first could both load
        // it.
        if (table == null) table = charger();
        Float v = table.get(biomeId);
        return v == null ? 0f : v;
    }

    /** Number of biomes listed in the file. */
    public static int entrees() {
        if (table == null) table = charger();
        return table.size();
    }

    private static Map<String, Float> charger() {
        Map<String, Float> lu = new HashMap<>();
        Path f = FabricLoader.getInstance().getConfigDir().resolve(NOM);
        try {
            if (!Files.exists(f)) {
                // The file is written only when missing, so user edits are never overwritten. If
                // this write fails, the catch below leaves the table empty.
                Files.write(f, MODELE.getBytes(StandardCharsets.UTF_8));
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-07: created {} with defaults", NOM);
            }
            for (String ligne : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                String nu = ligne.trim();
                // Skips "#" and "!" comment lines, the comment markers .properties files use.
                if (nu.isEmpty() || nu.startsWith("#") || nu.startsWith("!")) continue;
                // Splits at the first '=', so the key cannot contain one. The key is kept as
                // written, with no lowercasing, so it must match the biome id exactly.
                int coupe = nu.indexOf('=');
                if (coupe < 0) {
                    LrmFixes.LOGGER.warn("[LRM Fixes] FIX-07: line without '=' ignored in {}: {}", NOM, nu);
                    continue;
                }
                String cle = nu.substring(0, coupe).trim();
                String brut = nu.substring(coupe + 1).trim();
                try {
                    // Float.parseFloat also accepts "NaN" and "Infinity". A duplicate key keeps
                    // the later line.
                    lu.put(cle, Float.parseFloat(brut));
                } catch (NumberFormatException e) {
                    // A typo must not take down the others
                    LrmFixes.LOGGER.warn("[LRM Fixes] FIX-07: {} = '{}' is not a number in {}, " +
                        "that biome is ignored", cle, brut, NOM);
                }
            }
        } catch (IOException e) {
            // Entries parsed before the I/O error are kept, so the table may be partly filled.
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-07: could not read {} ({}), no biome will " +
                "change ship speed", NOM, e.toString());
        }
        if (!lu.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, Float> e : lu.entrySet()) {
                // Example: 55.6 is printed as " bigglobe:deep_ocean=+55.6%". The order follows
                // HashMap iteration, not the order of the file.
                b.append(String.format(Locale.ROOT, " %s=%+.1f%%", e.getKey(), e.getValue()));
            }
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-07: ship speed table loaded -{}", b);
        }
        return lu;
    }
}
