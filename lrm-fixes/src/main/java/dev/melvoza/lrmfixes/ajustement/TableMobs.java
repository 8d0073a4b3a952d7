package dev.melvoza.lrmfixes.ajustement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FIX-42 : la table des mobs et des dossiers, embarquee dans le jar
 * (data/lrm_fixes/ajustement/table.json).
 */
public final class TableMobs {

    public record Mob(String type, String cle, String dossier, boolean gardeFeuille, double pv0, double deg0) {}

    private static final Map<String, Mob> MOBS = new HashMap<>();

    private static final Map<String, List<List<String>>> DOSSIERS = new HashMap<>(); // nom -> niveaux -> commandes

    private TableMobs() {}

    /**
     * Charge la table depuis le jar. un fichier absent ou casse laisse la table vide
     * (les mobs ne sont alors pas ajustes, un message est ecrit au journal).
     */
    public static synchronized boolean charger() {
        // Loads only once: a filled table returns at once, while an empty one, after a failure, is
        // read again on the next call.
        if (!MOBS.isEmpty()) return true;
        try (InputStream in = TableMobs.class.getResourceAsStream("/data/lrm_fixes/ajustement/table.json")) {
            if (in == null) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: table.json missing from the jar, mobs are not adjusted");
                return false;
            }
            JsonObject t = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : t.getAsJsonArray("mobs")) {
                JsonObject o = e.getAsJsonObject();
                // pv0 et deg0 a null => -1.
                double pv0 = o.get("pv0").isJsonNull() ? -1 : o.get("pv0").getAsDouble();
                double deg0 = o.get("deg0").isJsonNull() ? -1 : o.get("deg0").getAsDouble();
                Mob m = new Mob(o.get("type").getAsString(), o.get("cle").getAsString(),
                        o.get("dossier").getAsString(), o.get("garde_feuille").getAsBoolean(), pv0, deg0);
                // A duplicate type replaces the earlier entry, so the last one in the file wins.
                MOBS.put(m.type(), m);
            }
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("dossiers").entrySet()) {
                JsonArray niveaux = e.getValue().getAsJsonObject().getAsJsonArray("niveaux");
                List<List<String>> l = new ArrayList<>(niveaux.size());
                for (JsonElement n : niveaux) {
                    List<String> cmds = new ArrayList<>();
                    for (JsonElement c : n.getAsJsonArray()) cmds.add(c.getAsString());
                    l.add(cmds);
                }
                DOSSIERS.put(e.getKey(), l);
            }
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-42: mob table loaded, {} mobs, {} folders", MOBS.size(), DOSSIERS.size());
            return true;
        } catch (Exception ex) {
            LrmFixes.LOGGER.error("[LRM Fixes] FIX-42: mob table unreadable, mobs are not adjusted", ex);
            // Both maps are cleared so that a partial load never leaves only half a table.
            MOBS.clear();
            DOSSIERS.clear();
            return false;
        }
    }

    /** Enregistrement du mob, ou null si inconnu. */
    public static Mob mob(String type) {
        return MOBS.get(type);
    }

    /** Commandes d'un dossier a un niveau donne (clampe dans la grille). */
    public static List<String> commandes(String dossier, int niveau) {
        List<List<String>> l = DOSSIERS.get(dossier);
        if (l == null || l.isEmpty()) return List.of();
        // Clamps the level into the list: a negative level gives level 0, and a level past the end
        // gives the last one. For example, 3 levels and niveau 7 give index 2.
        return l.get(Math.max(0, Math.min(l.size() - 1, niveau)));
    }
}
