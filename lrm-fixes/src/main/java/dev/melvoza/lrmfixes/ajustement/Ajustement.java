package dev.melvoza.lrmfixes.ajustement;

import dev.melvoza.lrmfixes.LrmFixes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1811;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * FIX-42 - ajustement des monstres au niveau des joueurs (serveur).
 *
 * Une passe par seconde : chaque monstre de la table pas encore tague "B", proche
 * d'un joueur, recoit les commandes de son niveau (celui du joueur le plus proche),
 * puis sa vie et ses degats sont recalcules d'apres les records des joueurs dans le
 * rayon et la courbe de ConfigAjustement. Le tag "B" l'exclut des passes suivantes.
 */
public final class Ajustement {

    private Ajustement() {}

    /** Compteur de ticks serveur pour cadencer la passe (une fois par seconde). */
    private static int tick = 0;

    /** Armes secondaires de Mob AI Tweaks par type de mob ; null = pas encore lu. */
    private static Map<String, class_1792> secondaires;

    /** Enregistre le tick serveur si l'ajustement est actif et la table chargee. */
    public static void enregistrer() {
        ConfigAjustement.charger();
        if (!ConfigAjustement.actif) {
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-42: mob adjustment disabled by config");
            return;
        }
        // If the table fails to load, no tick listener is registered, so a missing table costs
        // nothing per tick.
        if (!TableMobs.charger()) return; // sans la table, rien a faire
        ServerTickEvents.END_SERVER_TICK.register(Ajustement::tick);
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-42: mob adjustment armed (once per second,"
                + " players within {} blocks)", ConfigAjustement.rayon);
    }

    /** Un tick serveur = 1/20 s. Toutes les 5 s : les records. Toutes les 1 s :
     *  la passe sur les monstres. Decales l'une de l'autre. */
    private static void tick(MinecraftServer server) {
        tick++;
        try {
            // Records are refreshed every 100 ticks (5 s) but read every pass, so a mob may be
            // scaled against records up to 5 s old.
            if (tick % 100 == 0) {
                Records r = Records.de(server);
                for (class_3222 j : server.method_3760().method_14571()) {
                    if (eligible(j)) r.mettreAJour(j);
                }
            }
            // A remainder of 3 instead of 0 keeps the pass off the ticks where records update: at
            // tick 100 only the records run, and the pass follows at tick 103.
            if (tick % 20 == 3) passe(server);
        } catch (RuntimeException e) {
            // on n'interrompt JAMAIS les ticks du serveur : un bug de mod ne doit pas planter le monde
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: adjustment pass failed: {}", e.toString());
        }
    }

    /** Un joueur compte s'il n'est pas spectateur et n'a pas le tag d'exclusion. */
    private static boolean eligible(class_3222 j) {
        // Spectators and players tagged knize_ignore_hmiot neither drive mob levels nor count in
        // the group records.
        return !j.method_7325() && !j.method_5752().contains("knize_ignore_hmiot");
    }

    private static void passe(MinecraftServer server) {
        class_269 sb = server.method_3845();
        class_266 obj = sb.method_1170("HostileMobs"); // objectif des niveaux
        // The HostileMobs objective may be created later, for example by a datapack load, so the
        // pass waits for it instead of failing.
        if (obj == null) return; // pas encore cree au demarrage : la passe suivante le trouvera
        List<class_3222> joueurs = new ArrayList<>();
        for (class_3222 j : server.method_3760().method_14571()) if (eligible(j)) joueurs.add(j);
        double r = ConfigAjustement.rayon;
        for (class_3222 j : joueurs) {
            class_3218 w = j.method_51469();
            // The box query is a coarse filter; the squared-distance check then keeps only mobs
            // within a true sphere of radius r. Excluding tag "B" makes each mob adjusted at most
            // once.
            for (class_1308 mob : w.method_8390(class_1308.class, j.method_5829().method_1014(r),
                    m -> m.method_5805() && !m.method_5752().contains("B")
                            && m.method_5858(j) <= r * r)) {
                String id = class_7923.field_41177.method_10221(mob.method_5864()).toString();
                TableMobs.Mob t = TableMobs.mob(id);
                // A mob type is handled only when its "#<cle>" score on HostileMobs is at least 1,
                // so each table entry can be switched off in game.
                if (t == null || !cleActive(sb, obj, t.cle())) continue;
                if (bossDeCoffre(mob)) continue; // boss de Brutal Bosses : non soumis a la courbe (FIX-42)
                ajuster(server, sb, obj, mob, t, joueurs);
            }
        }
    }

    /** Vrai si le mob porte la donnee "brutalbosses:bosscap" (boss de Brutal Bosses) :
     *  il garde ses stats. */
    private static boolean bossDeCoffre(class_1308 mob) {
        // The check writes the mob's full NBT just to test one key, but it runs only once per mob
        // because of the "B" tag.
        return mob.method_5647(new class_2487()).method_10545("brutalbosses:bosscap");
    }

    /** Somme des bonus d'attaque additifs qu'une pile donne en main principale. */
    private static double bonusArme(class_1799 pile) {
        double s = 0;
        for (class_1322 mo
                : pile.method_7926(class_1304.field_6173).get(
                        class_5134.field_23721)) {
            if (mo.method_6182() == class_1322.class_1323.field_6328) {
                s += mo.method_6186();
            }
        }
        return s;
    }

    /** L'arme secondaire que Mob AI Tweaks donne a ce type de mob, s'il y en a une
     *  (mob-ai-tweaks/ranged_mobs/mob_secondary_weapons.txt). Seuls le pillard et les
     *  squelettes (skeleton, stray, bogged) sont retenus, et seulement si leur portee
     *  de passage en melee (<cle>_switch_to_melee_range) est positive. Lu une seule fois. */
    private static class_1792 armeSecondaire(String type) {
        // The result is cached after the first call, even when it is empty or the files were
        // unreadable, so editing the files needs a restart.
        if (secondaires == null) {
            secondaires = new HashMap<>();
            Path f = FabricLoader.getInstance()
                    .getConfigDir().resolve("mob-ai-tweaks/ranged_mobs/mob_secondary_weapons.txt");
            try {
                if (Files.exists(f)) {
                    for (String l : Files.readAllLines(f)) {
                        String s = l.trim();
                        if (s.isEmpty() || s.startsWith("#") || !s.contains("=")) continue;
                        String[] p = s.split("=", 2);
                        class_2960 id = class_2960.method_12829(p[1].trim());
                        if (id != null && class_7923.field_41178.method_10250(id)) {
                            secondaires.put(p[0].trim(), class_7923.field_41178.method_10223(id));
                        }
                    }
                }
                // Portees de passage en melee, lues dans la config generale du mod.
                Path g = FabricLoader.getInstance()
                        .getConfigDir().resolve("mob-ai-tweaks/general_config.txt");
                Map<String, Double> portee = new HashMap<>();
                if (Files.exists(g)) {
                    for (String l : Files.readAllLines(g)) {
                        String s = l.trim();
                        if (s.contains("_switch_to_melee_range=")) {
                            try {
                                portee.put(s.substring(0, s.indexOf("_switch_to_melee_range=")),
                                        Double.parseDouble(s.substring(s.indexOf('=') + 1).trim()));
                            } catch (NumberFormatException ignore) {}
                        }
                    }
                }
                // Secondary weapons are kept only for pillagers and skeleton-like mobs whose melee
                // switch range is positive; all other entries are dropped after both files are
                // read.
                secondaires.entrySet().removeIf(en -> {
                    String chemin = en.getKey().substring(en.getKey().indexOf(':') + 1);
                    String cle = chemin.equals("pillager") ? "pillager"
                            : (chemin.equals("skeleton") || chemin.equals("stray") || chemin.equals("bogged"))
                                    ? "skeleton" : null;
                    return cle == null || portee.getOrDefault(cle, 0.0) <= 0;
                });
            } catch (IOException e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: mob-ai-tweaks secondary weapons unreadable: {}", e.toString());
            }
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-42: melee secondary weapons counted for {}",
                    secondaires.keySet());
        }
        return secondaires.get(type);
    }

    /** Facteur de difficulte du monde : difficile 1.5, facile 0.75, sinon 1. */
    private static double facteurDifficulte(class_1308 mob) {
        return switch (mob.method_37908().method_8407()) {
            case field_5807 -> 1.5;
            case field_5805 -> 0.75;
            default -> 1.0;
        };
    }

    /** Coups moyens par joueur-type pour un coup de mob donne. */
    private static double coupsGroupe(List<Records.Profil> profils, double coup) {
        double s = 0;
        for (Records.Profil p : profils) s += p.coups(coup);
        // Taking max(1, size) makes an empty profile list return 0 instead of NaN.
        return s / Math.max(1, profils.size());
    }

    /** Le coup de mob tel que le groupe encaisse cibleMoy coups en moyenne : on le
     *  cherche par bissection (geometrique). */
    private static double coupPour(List<Records.Profil> profils, double cibleMoy) {
        double bas = 0.001, haut = 100000;
        // 80 halvings of log(10^8) leave a ratio far below double precision, and the search
        // assumes coups() falls as the hit grows.
        for (int i = 0; i < 80; i++) { // bissection en espace geometrique entre 0.001 et 100000
            double milieu = Math.sqrt(bas * haut);
            if (coupsGroupe(profils, milieu) > cibleMoy) bas = milieu; else haut = milieu;
        }
        return Math.sqrt(bas * haut);
    }

    private static boolean cleActive(class_269 sb, class_266 obj, String cle) {
        String nom = "#" + cle;
        return sb.method_1183(nom, obj) && sb.method_1180(nom, obj).method_1126() >= 1;
    }

    /** Execute les commandes d'un bloc de la table, niveau decide par le joueur.
     *  "lrm42 si <condition> <bloc> <niveau>" : bloc chaine seulement si la condition tient. */
    private static void jouer(MinecraftServer server, class_2168 src, TableMobs.Mob t, String dossier,
                              int n, int profondeur) {
        for (String c : TableMobs.commandes(dossier, n)) {
            try {
                if (c.startsWith("lrm42 si ")) {
                    String[] p = c.split(" ");
                    // Depth is capped at 3 to stop tables that chain conditions into each other. A
                    // malformed "lrm42 si" line is skipped silently.
                    if (p.length == 5 && profondeur < 3
                            && server.method_3734().method_44252(src, "execute if predicate " + p[2]) > 0) {
                        jouer(server, src, t, p[3], Integer.parseInt(p[4]), profondeur + 1);
                    }
                    continue;
                }
                server.method_3734().method_44252(src, c);
            } catch (RuntimeException e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: command refused for {} level {}: {} ({})",
                        t.type(), n, c, e.toString());
            }
        }
    }

    private static void ajuster(MinecraftServer server, class_269 sb, class_266 obj, class_1308 mob,
                                TableMobs.Mob t, List<class_3222> joueurs) {
        // Niveau (0-200) du joueur le PLUS PROCHE (meme monde) : c'est lui qui pilote le mob.
        class_3222 proche = null;
        double dmin = Double.MAX_VALUE;
        for (class_3222 j : joueurs) {
            if (j.method_37908() != mob.method_37908()) continue;
            double d = j.method_5858(mob);
            if (d < dmin) { dmin = d; proche = j; }
        }
        int n = 0;
        // When no player is nearby, or the nearest player has no score, level 0 is used.
        if (proche != null && sb.method_1183(proche.method_5820(), obj)) {
            n = Math.clamp(sb.method_1180(proche.method_5820(), obj).method_1126(), 0, 200);
        }
        // Source de commande = le mob, permission de niveau 2, silencieuse.
        class_2168 src = mob.method_5671().method_9206(2).method_9217();

        jouer(server, src, t, t.dossier(), n, 0);
        // Tague : la passe ne le reprendra plus.
        mob.method_5780("B");
        mob.method_5780("lrm42");

        if (t.gardeFeuille() || t.pv0() <= 0) {
            mob.method_6033(mob.method_6063());
            return;
        }

        // ---- Vie ----
        Records rec = Records.de(server);
        double rr = ConfigAjustement.rayon * ConfigAjustement.rayon;
        double sf = 0;
        // profils de tous les joueurs du meme monde dans le rayon
        List<Records.Profil> profils = new ArrayList<>();
        for (class_3222 j : joueurs) {
            if (j.method_37908() != mob.method_37908() || j.method_5858(mob) > rr) continue;
            Records.Profil v = rec.record(j);
            sf += v.frappe; // pour la part frappe du mix de vie
            profils.add(v);
        }
        int k = profils.size();
        double fa = ConfigAjustement.attendu(ConfigAjustement.frappe, n);
        // Example with p=0.75: a group hitting twice the expected damage gives calF = 1 +
        // 0.75*(2-1) = 1.75. The factor is floored at 0.1.
        double calF = k == 0 ? 1.0 : Math.max(0.1, 1 + ConfigAjustement.p * (sf / k / fa - 1));
        double d = 1 + (ConfigAjustement.h - 1) * ConfigAjustement.part(n);
        // Example at level 0 with one player at the expected hit: fa/frappe[0] = 1, calF = 1 and d
        // = 1, so pv equals pv0.
        double pv = t.pv0() * fa / ConfigAjustement.frappe[0] * calF * d;
        class_1324 vie = mob.method_5996(class_5134.field_23716);
        if (vie != null) vie.method_6192(Math.max(1, pv));

        // ---- Degats ----
        class_1324 att = mob.method_5996(class_5134.field_23721);
        double coup;
        double mult = 1;
        if (t.deg0() > 0) {
            double h0 = t.deg0() * facteurDifficulte(mob);
            // Coups qu'encaisse un joueur attendu au niveau 0 sous le coup de base.
            double c0 = ConfigAjustement.attendu(0).coups(h0);
            List<Records.Profil> attenduN = List.of(ConfigAjustement.attendu(n));
            double hn = coupPour(attenduN, c0); // coup qui donne c0 coups au joueur attendu du niveau n
            // The curve factor d divides the target hit count, so higher levels leave players
            // fewer hits to take.
            double cible = c0 / d;
            if (k > 0) {
                double a = coupsGroupe(profils, hn) / c0; // rapport du groupe au joueur attendu
                cible = c0 * a
                        / Math.max(0.1, 1 + ConfigAjustement.p * (a - 1)) / d;
            }
            coup = coupPour(k > 0 ? profils : attenduN, cible);
            // The base attack is scaled by the same ratio as the searched hit over the
            // difficulty-adjusted base hit.
            double deg = t.deg0() * coup / h0;
            if (att != null) {
                double avant = att.method_6201();
                double arme = bonusArme(mob.method_6047());
                if (mob.method_6047().method_7909() instanceof class_1811) {
                    class_1792 sec = armeSecondaire(
                            class_7923.field_41177.method_10221(mob.method_5864()).toString());
                    if (sec != null) arme = bonusArme(new class_1799(sec));
                }
                // palier = plus grand tag numerique (1 ou 2 chiffres) du mob
                int palier = 0;
                for (String tg : mob.method_5752()) {
                    if (tg.matches("[0-9]{1,2}")) palier = Math.max(palier, Integer.parseInt(tg));
                }
                // mob a palier tague "range" ou "sword" : arme comptee comme une epee en fer,
                // avec un tranchant qui depend du palier (0.5 par niveau + 0.5)
                if (palier >= 1 && (mob.method_5752().contains("range")
                        || mob.method_5752().contains("sword"))) {
                    int tranchant = palier >= 10 ? 5 : palier >= 8 ? 4
                            : palier >= 6 ? 3 : palier == 5 ? 2 : 0;
                    // The weapon bonus is subtracted so that base attack plus held weapon adds up
                    // to deg. Example: at tier 8, sharpness 4 adds 0.5*4 + 0.5 = 2.5 to the iron
                    // sword bonus.
                    arme = bonusArme(new class_1799(class_1802.field_8371))
                            + (tranchant > 0 ? 0.5 * tranchant + 0.5 : 0.0);
                }
                att.method_6192(deg - arme);
                // The ratio to the old base is reused below to scale the ranged_weapon damage
                // attribute, and it is recorded in the lrm42d tag as a percentage.
                mult = avant > 0 ? deg / avant : 1;
            } else {
                mult = coup / h0;
            }
        }
        class_1320 rd = class_7923.field_41190.method_10223(
                new class_2960("ranged_weapon", "damage"));
        if (rd != null && mult != 1) {
            class_1324 ri = mob.method_5996(rd);
            if (ri != null && ri.method_6201() > 0) ri.method_6192(ri.method_6201() * mult);
        }
        mob.method_5780(String.format(Locale.ROOT, "lrm42d=%d", Math.round(mult * 100)));

        // Maximum health was just raised, so current health is filled to the new maximum.
        mob.method_6033(mob.method_6063()); // vie pleine a la sortie de la courbe
    }
}
