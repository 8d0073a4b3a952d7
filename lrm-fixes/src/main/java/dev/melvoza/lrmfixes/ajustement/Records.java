package dev.melvoza.lrmfixes.ajustement;

import dev.melvoza.lrmfixes.LrmFixes;
import dev.melvoza.lrmfixes.puissance.Puissance;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * FIX-42 : records de puissance, un par joueur et par classe, sauvegardes dans
 * l'Overworld. la source reste Puissance.mesurer() : on ne fait que garder le meilleur.
 *
 *  - attaque     : plus gros degat au coup.
 *  - cle de mobs : budget comptable (pv + soin x coups) divise par la part de degats
 *                  encaissee, avec les composantes du build au moment du record.
 *  regle : on n'actualise que sur un record STRICT (sur l'identique rien ne change :
 *  pas de dirty). une mesure faite sous bonus temporaire n'ecrase pas un profil existant.
 */
public final class Records extends class_18 {
    /**
     * Key under which the overworld's persistent state manager stores and reloads this state;
     * renaming it orphans every saved record.
     */
    public static final String ID = "lrm_fixes_puissance";

    public static final class Profil {
        public double frappe;    // attaque : plus gros degat au coup
        // cle de mobs : budget comptable / part effective a 60 de degats.
        public double cle;
        // composantes du build au moment du meilleur cle.
        public double pv, armure, robustesse;
        public int protection, resistance;
        public double soinParCoup; // PV soignes par coup (budget comptable)

        /** PV "comptes" = vraie reserve + soin par coup x coups de combat. */
        public double vieComptee() { return pv + ConfigAjustement.coupsVie * soinParCoup; }

        /** coups pour vider cette reserve comptee a un degat/coup donne, selon la part encaissee. */
        public double coups(double degat) {
            double part = Puissance.part((float) degat, armure, robustesse, resistance, protection);
            // The 1e-4 floor keeps a zero damage or a zero share from dividing by zero and
            // yielding infinity or NaN.
            return vieComptee() / Math.max(1e-4, degat * part);
        }
    }

    /** uuid -> (id de classe -> profil). "aucune" = joueur sans classe. */
    private final Map<UUID, Map<String, Profil>> records = new HashMap<>();

    // classe lue sans couplage dur via ClasseActive (lrm_skill_tree). lookup unique + repli si absent.
    private static Method classeActive;
    /**
     * Set before the lookup is tried, so a failed lookup is logged once and never retried; the two
     * statics are not synchronized.
     */
    private static boolean classeCherchee;

    public static Records de(MinecraftServer serveur) {
        // Loads the saved state through lire, or creates an empty one, so every caller on one
        // server shares the same instance.
        return serveur.method_30002().method_17983().method_17924(Records::lire, Records::new, ID);
    }

    public static Records lire(class_2487 nbt) {
        Records r = new Records();
        for (String j : nbt.method_10541()) {
            class_2487 cj = nbt.method_10562(j);
            Map<String, Profil> m = new HashMap<>();
            for (String c : cj.method_10541()) {
                class_2487 cc = cj.method_10562(c);
                // profil sans "pv" : ancien format, ecarte sans crash (il se re-mesure).
                if (!cc.method_10545("pv")) continue;
                Profil p = new Profil();
                p.frappe = cc.method_10574("frappe");
                p.cle = cc.method_10574("cle");
                p.pv = cc.method_10574("pv");
                p.armure = cc.method_10574("armure");
                p.robustesse = cc.method_10574("robustesse");
                p.protection = cc.method_10550("protection");
                p.resistance = cc.method_10550("resistance");
                p.soinParCoup = cc.method_10574("soin_par_coup");
                m.put(c, p);
            }
            // Profiles are read before the key is checked, so an unparsable player id only drops
            // that player's entry and loading continues.
            try {
                r.records.put(UUID.fromString(j), m);
            } catch (IllegalArgumentException e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: unreadable player id in power records: {}", j);
            }
        }
        return r;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        for (Map.Entry<UUID, Map<String, Profil>> e : records.entrySet()) {
            class_2487 cj = new class_2487();
            for (Map.Entry<String, Profil> c : e.getValue().entrySet()) {
                Profil p = c.getValue();
                class_2487 cc = new class_2487();
                cc.method_10549("frappe", p.frappe);
                cc.method_10549("cle", p.cle);
                cc.method_10549("pv", p.pv);
                cc.method_10549("armure", p.armure);
                cc.method_10549("robustesse", p.robustesse);
                cc.method_10569("protection", p.protection);
                cc.method_10569("resistance", p.resistance);
                cc.method_10549("soin_par_coup", p.soinParCoup);
                cj.method_10566(c.getKey(), cc);
            }
            // Keys are written as UUID strings so that lire can turn them back with
            // UUID.fromString.
            nbt.method_10566(e.getKey().toString(), cj);
        }
        return nbt;
    }

    /**
     * Always returns a non-empty class id: "aucune" when the module is missing, when its lookup
     * returns null or empty, or when the call throws.
     */
    public static String classe(class_1657 j) {
        if (!classeCherchee) {
            classeCherchee = true;
            try {
                classeActive = Class.forName("net.lrm_skill_tree.classes.ClasseActive")
                        .getMethod("de", class_1657.class);
            } catch (ReflectiveOperationException | LinkageError e) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-42: lrm_skill_tree class not readable ({}), one record per player", e.toString());
            }
        }
        if (classeActive != null) {
            try {
                Object c = classeActive.invoke(null, j);
                if (c == null || c.toString().isEmpty()) return "aucune";
                return c.toString();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return "aucune";
            }
        }
        return "aucune"; // module absent : un record commun par joueur (repli mono-classe).
    }

    /**
     * true si un effet actif (non infini) apporte un bonus temporaire : l'effet field_5907, ou un
     * modificateur sur degats, armure, robustesse, vie max, ou sur un attribut des espaces de noms
     * "spell_power" / "ranged_weapon". la mesure n'ecrase alors pas un profil existant.
     */
    private static boolean bonusTemporaire(class_3222 j) {
        for (class_1293 e : j.method_6026()) {
            // Effects that never run out count as part of the build, not as a temporary bonus.
            if (e.method_48559()) continue;
            class_1291 t = e.method_5579();
            if (t == class_1294.field_5907) return true;
            for (class_1320 a : t.method_5565().keySet()) {
                if (a == class_5134.field_23721
                        || a == class_5134.field_23724
                        || a == class_5134.field_23725
                        || a == class_5134.field_23716) return true;
                // attributs de puissance magique / distance reconnus par l'espace de noms de leur id.
                class_2960 id = class_7923.field_41190.method_10221(a);
                // The registry can return no id for an attribute, so a null id is skipped rather
                // than matched.
                if (id != null && ("spell_power".equals(id.method_12836()) || "ranged_weapon".equals(id.method_12836()))) return true;
            }
        }
        return false;
    }

    /**
     * actualise les records de ce joueur pour sa classe courante (garde le meilleur, record strict).
     */
    public Profil mettreAJour(class_3222 j) {
        String c = classe(j);
        // The player's map is created even when the method returns early, so a player always has
        // an entry after this call.
        Map<String, Profil> mj = records.computeIfAbsent(j.method_5667(), k -> new HashMap<>());
        // sous bonus temporaire, un profil existant reste la reference : la mesure serait faussee.
        Profil existant = mj.get(c);
        // With no existing profile, even a boosted measure is kept, because record() must never
        // return null.
        if (existant != null && bonusTemporaire(j)) return existant;
        Puissance.Mesure m = Puissance.mesurer(j);
        Profil r = mj.computeIfAbsent(c, k -> new Profil());
        boolean change = false;
        // Attack and key are compared separately, so a new best hit never overwrites the build
        // that produced the best key.
        if (m.frappe() > r.frappe) { r.frappe = m.frappe(); change = true; } // attaque (max en degat)
        // cle de mobs sur le budget comptable (PV + soin x coups), divise par la part encaissee a 60 de degats.
        double part60 = m.pv() / Math.max(1e-4, m.encaisse60());
        // Example: pv 20, coupsVie 10 and soinParCoup 1 give a budget of 30, and 30 divided by 0.5
        // gives a key of 60.
        double cle = (m.pv() + ConfigAjustement.coupsVie * m.soinParCoup()) / Math.max(1e-4, part60);
        // Uses a strict greater-than, so an equal key leaves the profile unchanged and the state
        // is not marked dirty.
        if (cle > r.cle) {
            r.cle = cle;
            r.pv = m.pv();
            r.armure = m.armure();
            r.robustesse = m.robustesse();
            // Protection is rounded here, but Profil.coups later passes the stored int back to
            // Puissance.part.
            r.protection = (int) Math.round(m.protection());
            r.resistance = m.resistance();
            r.soinParCoup = m.soinParCoup();
            change = true;
        }
        // Marks the state dirty only when a value actually rose, so the state is not rewritten on
        // every call.
        if (change) method_80();
        return r;
    }

    /** record de ce joueur pour sa classe (mesure a la demande s'il n'existe pas ; jamais null). */
    public Profil record(class_3222 j) {
        Map<String, Profil> m = records.get(j.method_5667());
        // When the player has no profile yet, the class is resolved twice, once here and once
        // inside mettreAJour.
        Profil r = m == null ? null : m.get(classe(j));
        return r != null ? r : mettreAJour(j);
    }
}
