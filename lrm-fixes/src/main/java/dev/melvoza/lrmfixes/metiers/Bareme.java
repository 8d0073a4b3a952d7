package dev.melvoza.lrmfixes.metiers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * FIX-37 — the jobs scale: {@code data/lrm_fixes/metiers/<job>.json}, loaded with the server
 * data and reloaded on each resource reload.
 *
 * <p>Shape: {@code job → section → key → value}; nested objects become sections named
 * {@code parent.child}.
 */
public final class Bareme implements SimpleSynchronousResourceReloadListener {

    private static final class_2960 ID = new class_2960("lrm_fixes", "metiers_bareme");

    /** Job → section → key → value. Replaced as a whole (volatile) at each reload. */
    private static volatile Map<String, Map<String, Map<String, Double>>> donnees = new HashMap<>();

    private Bareme() {
    }

    public static void enregistrer() {
        // Registered for server data, so it loads from data packs, not from client assets.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new Bareme());
    }

    @Override
    public class_2960 getFabricId() {
        return ID;
    }

    @Override
    public void method_14491(class_3300 gestionnaire) {
        Map<String, Map<String, Map<String, Double>>> neuf = new HashMap<>();
        int n = 0;
        for (Map.Entry<class_2960, class_3298> e : gestionnaire
                .method_14488("metiers", id -> id.method_12836().equals("lrm_fixes")
                        && id.method_12832().endsWith(".json"))
                .entrySet()) {
            String path = e.getKey().method_12832(); // metiers/mineur.json
            // Takes the file name without ".json"; for example "metiers/sub/mineur.json" gives
            // "mineur", so files in subfolders merge into the same job.
            String metier = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            try (Reader reader = e.getValue().method_43039()) {
                JsonObject racine = JsonParser.parseReader(reader).getAsJsonObject();
                // Two files that resolve to the same job share one section map, and later keys
                // overwrite earlier ones.
                Map<String, Map<String, Double>> sections = neuf.computeIfAbsent(metier, k -> new HashMap<>());
                for (Map.Entry<String, JsonElement> s : racine.entrySet()) n += lire(sections, s.getKey(), s.getValue());
            } catch (Exception ex) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-37: job scale {} unreadable ({})", e.getKey(), ex.toString());
            }
        }
        // The new map is swapped in as one reference, so readers see either the whole old scale or
        // the whole new one.
        donnees = neuf;
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-37: job scales loaded: {} jobs, {} values", neuf.size(), n);
    }

    /**
     * Reads a section: numeric values go into the section {@code nom}, nested objects are read
     * recursively as {@code nom.key}. Returns the number of values read.
     */
    private static int lire(Map<String, Map<String, Double>> sections, String nom, JsonElement el) {
        // A non-object value at the top level, such as a number, is ignored.
        if (!el.isJsonObject()) return 0;
        int n = 0;
        Map<String, Double> sec = null;
        for (Map.Entry<String, JsonElement> v : el.getAsJsonObject().entrySet()) {
            JsonElement x = v.getValue();
            if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber()) {
                // The section is created only once it has a number, so an object holding only
                // nested objects adds no empty section.
                if (sec == null) sec = sections.computeIfAbsent(nom, k -> new HashMap<>());
                sec.put(v.getKey(), x.getAsDouble());
                n++;
            } else if (x.isJsonObject()) {
                // For example, {"a":{"b":{"k":1}}} stores k=1 under section "a.b".
                n += lire(sections, nom + "." + v.getKey(), x);
            }
        }
        return n;
    }

    public static boolean actif(String metier) {
        // A job counts as active as soon as it has a file, even one with no values.
        return donnees.containsKey(metier);
    }

    /** The value of a key, or the fallback when the job, section or key is missing. */
    public static double valeur(String metier, String section, String cle, double defaut) {
        Map<String, Map<String, Double>> sections = donnees.get(metier);
        if (sections == null) return defaut;
        Map<String, Double> valeurs = sections.get(section);
        if (valeurs == null) return defaut;
        Double v = valeurs.get(cle);
        return v == null ? defaut : v;
    }

    private static final Map<String, Double> RESTES = new ConcurrentHashMap<>();

    /**
     * Whole part of the XP that an action grants, carrying the fractional remainder per
     * (player, job): without this carry, an XP below one would always round down to zero.
     */
    public static int entier(UUID joueur, String metier, double xp) {
        // Zero, negative and NaN XP grant nothing and leave the stored remainder unchanged.
        if (xp <= 0) return 0;
        String cle = joueur + "|" + metier;
        double total = RESTES.getOrDefault(cle, 0.0) + xp;
        // For example, 0.3+0.3+0.4 is about 0.9999999, which floors to 1 only because of this
        // tolerance.
        int part = (int) Math.floor(total + 1e-9); // tolerance for floating-point error
        // The remainder can come out slightly negative after the tolerance kicks in; the next call
        // absorbs it.
        RESTES.put(cle, total - part);
        return part;
    }
}
