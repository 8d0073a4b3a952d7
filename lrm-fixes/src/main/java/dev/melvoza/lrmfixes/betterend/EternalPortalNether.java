/*
 * Redirects the Eternal Portal between the End and a Nether stronghold, in both directions.
 * chercher scales the player's position into the Nether, clamps it to the world border and locates
 * the nearest registered stronghold, and departDuStronghold resolves that stronghold's structure
 * start. salleAuRituel and pointArrivee turn the result into a target point. arrivee also opens
 * the room's End portal and picks a standing spot facing the frame, then records the room center
 * against the player's position in the saved data Liens, kept on the Nether world. retour reads
 * that link when an entity stands in the room's End portal block, so only an earlier arrival lets
 * it use the linked portal rather than the nearest one.
 */
package dev.melvoza.lrmfixes.betterend;

import com.mojang.datafixers.util.Pair;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2700;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_2784;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3790;
import net.minecraft.class_4076;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7059;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * FIX-24 - L'Eternal Portal de BetterEnd mene de l'End a la Portal Room du stronghold
 * du Nether (Repurposed Structures) le plus proche.
 *
 *  <ul>
 *  <li>ARRIVEE End -&gt; Nether : le joueur est depose dans la Portal Room, les yeux
 *      manquants sont poses, l'End portal est ouvert, et le lien salle -&gt; position
 *      d'arrivee est retenu ({@link Liens}).</li>
 *  <li>RETOUR Nether -&gt; End : l'End portal de la Portal Room ramene pres du portail
 *      Eternel lie, ou a defaut du portail Eternel le plus proche ; les pedestaux vides
 *      recoivent un cristal eternel.</li>
 *  </ul>
 */
public final class EternalPortalNether {

    /**
     * Registry id of the stronghold structure; chercher and retour look it up in the Nether
     * structure registry and give up when it is absent.
     */
    private static final class_2960 STRONGHOLD =
            new class_2960("repurposed_structures", "stronghold_nether");
    /** Piece du stronghold Nether ou le joueur arrive. */
    private static final String SALLE = "repurposed_structures:strongholds/nether/portal_room";

    /** Rayon de recherche par defaut, en chunks ; multiplie par l'espacement sous BigGlobe. */
    private static final int CELLULES = 8;
    /** Distance horizontale minimale entre la place choisie et le centre du cadre. */
    private static final double HORS_ANNEAU = 3.0;
    /** Distance voulue au centre du cadre a l'arrivee dans le Nether. */
    private static final double DISTANCE_VOULUE = 4.0;
    /** Distance voulue au centre du cadre Eternel au retour dans l'End. */
    private static final double DISTANCE_RETOUR = 7.0;

    /**
     * Full block id strings compared with the registry id of each block found in the End box:
     * retour collects frame blocks with this one, and ouvrirPortailEternel fills the pedestals
     * matched by the next one.
     */
    private static final String CADRE_ETERNEL = "betterend:flavolite_runed_eternal";
    private static final String PIEDESTAL_ETERNEL = "betterend:eternal_pedestal";
    /** Structures de portail Eternel cherchees au retour. */
    private static final List<class_2960> PORTAILS_ETERNELS = List.of(
            new class_2960("bigglobe_betterend", "eternal_portal"),
            new class_2960("betterend", "eternal_portal"));

    /**
     * Holds only static helpers and is never instantiated.
     */
    private EternalPortalNether() {
    }

    /** Resultat d'une recherche complete du stronghold cible. */
    private record Recherche(class_3218 nether, class_2338 centre, int rayon, long duree,
                             class_2338 ici, class_3449 depart) {
    }

    /**
     * Centre de la Portal Room du stronghold Nether vise par le rituel, ou {@code null}
     * si aucune n'est trouvee.
     */
    public static class_2338 salleAuRituel(class_1937 depart, class_1937 arrivee, class_2338 origine) {
        // The stronghold is searched around origine, clamped to the destination world's border; a
        // null result, or a search without a resolved start, means no room can be aimed at.
        Recherche r = chercher(depart, arrivee, origine, arrivee.method_8621());
        if (r == null || r.depart() == null) {
            return null;
        }
        // Only a piece whose template id contains SALLE counts, so a stronghold without one leaves
        // the other exit in place.
        class_3443 salle = salle(r.depart());
        if (salle == null) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: the Nether stronghold at {} has no {} piece - "
                            + "BetterEnd builds its own exit next to it.",
                    r.ici(), SALLE);
            return null;
        }
        // The target is the center of the room box, not the position of the structure start.
        class_2338 centre = salle.method_14935().method_22874();
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-24 fired: Eternal Portal from {} leads to the portal "
                        + "room of the Nether stronghold at {} (room box {}, search from {}, radius {}, {} ms) "
                        + "- no exit frame is built.",
                depart.method_27983().method_29177(), centre, salle.method_14935(), r.centre(), r.rayon(),
                r.duree());
        return centre;
    }

    /**
     * Le joueur venu de l'End arrive dans la Portal Room : les yeux manquants sont poses,
     * l'End portal est ouvert et le joueur est tourne vers le cadre.
     */
    public static class_5454 arrivee(class_1937 depart, class_3218 nether, class_1297 joueur) {
        // Only the End-to-Nether trip is handled; any other pair of dimensions returns null so the
        // caller keeps its own arrival.
        if (!class_1937.field_25181.equals(depart.method_27983())
                || !class_1937.field_25180.equals(nether.method_27983())) {
            return null;
        }
        // The search starts from the player's current block position, which chercher scales into
        // Nether coordinates.
        Recherche r = chercher(depart, nether, joueur.method_24515(), nether.method_8621());
        if (r == null || r.depart() == null) {
            return null;
        }
        class_3443 salle = salle(r.depart());
        if (salle == null) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: the Nether stronghold at {} has no {} piece - "
                            + "BetterEnd keeps its own arrival.",
                    r.ici(), SALLE);
            return null;
        }
        class_3341 b = salle.method_14935();
        // Each chunk the room box spans is fetched first, so the block reads below see the room;
        // block X 100 to 130 gives chunk X 100>>4 = 6 to 130>>4 = 8.
        for (int cx = b.method_35415() >> 4; cx <= b.method_35418() >> 4; cx++) {
            for (int cz = b.method_35417() >> 4; cz <= b.method_35420() >> 4; cz++) {
                nether.method_8497(cx, cz);
            }
        }
        List<class_2338> cadres = new ArrayList<>();
        // Every block of the box is tested for the frame block, and each match is copied with
        // method_10062 before it is kept, because the iteration reuses one mutable position
        // object.
        for (class_2338 p : class_2338.method_10094(b.method_35415(), b.method_35416(), b.method_35417(),
                b.method_35418(), b.method_35419(), b.method_35420())) {
            if (nether.method_8320(p).method_27852(class_2246.field_10398)) {
                cadres.add(p.method_10062());
            }
        }
        int yeux = 0;
        boolean ouvert = false;
        class_2338 portailEnd = null;
        // Each frame block whose field_10958 property is false is set to true with flag 2 and
        // counted in yeux; frames already set are left alone.
        for (class_2338 p : cadres) {
            class_2680 s = nether.method_8320(p);
            if (!s.method_11654(class_2333.field_10958)) {
                nether.method_8652(p, s.method_11657(class_2333.field_10958, true), 2);
                yeux++;
            }
        }
        // The frame pattern is matched around the first frame block, and only a complete match
        // opens the portal.
        if (!cadres.isEmpty()) {
            class_2700.class_2702 motif = class_2333.method_10054()
                    .method_11708(nether, cadres.get(0));
            if (motif != null) {
                // The inner area is the 3x3 square starting three blocks back on X and Z from the
                // match origin; only blocks that are not yet field_10027 are replaced, so a portal
                // already open stays as it is.
                class_2338 coin = motif.method_11715().method_10069(-3, 0, -3);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        if (!nether.method_8320(coin.method_10069(i, 0, j)).method_27852(class_2246.field_10027)) {
                            nether.method_8652(coin.method_10069(i, 0, j), class_2246.field_10027.method_9564(),
                                    2);
                        }
                    }
                }
                ouvert = true;
                // portailEnd is the middle of the 3x3 square and is used only in the log line.
                portailEnd = coin.method_10069(1, 0, 1);
                // World event 1038 is raised at that middle only when this call added at least one
                // eye.
                if (yeux > 0) {
                    nether.method_8474(1038, coin.method_10069(1, 0, 1), 0);
                }
            }
        }
        // Centre du cadre (ou de la salle s'il n'y a pas de cadre), vise par le regard du joueur.
        double ax = 0.0;
        double az = 0.0;
        // Without frames, the aim falls back to the box center in X/Z and to one above the box
        // floor; with frames, X/Z average the frame block centers and the height is the first
        // frame's Y. Frames at X 10 and 12 and at Z 20 and 22 give ax 11.5 and az 21.5.
        int ay = b.method_35416() + 1;
        if (cadres.isEmpty()) {
            ax = b.method_22874().method_10263() + 0.5;
            az = b.method_22874().method_10260() + 0.5;
        } else {
            for (class_2338 p : cadres) {
                ax += p.method_10263() + 0.5;
                az += p.method_10260() + 0.5;
            }
            ax /= cadres.size();
            az /= cadres.size();
            ay = cadres.get(0).method_10264();
        }
        // A spot just past a stair, on the side away from the frame, is preferred; failing that,
        // placeDebout picks the free floor nearest to one above the box floor, at about
        // DISTANCE_VOULUE from the frame center.
        class_2338 place = piedDeLEscalier(nether, b, ax, az);
        String ou = "foot of the stairs";
        if (place == null) {
            place = placeDebout(nether, b, ax, az, b.method_35416() + 1, DISTANCE_VOULUE);
            ou = "lowest free floor";
        }
        if (place == null) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: no free floor in the portal room {} - BetterEnd keeps its own arrival.", b);
            return null;
        }
        // The yaw is atan2 of the offset to the frame center, turned into degrees by the factor
        // 57.2957763671875 and shifted by -90. A frame center 4 blocks toward +Z (dx 0, dz 4)
        // gives 90 degrees, so lacet is 0.
        double dx = ax - (place.method_10263() + 0.5);
        double dz = az - (place.method_10260() + 0.5);
        float lacet = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        // The pitch compares the aim height plus 0.8 with the spot height plus 1.62 over the
        // horizontal distance, negated so that a higher target gives a negative pitch.
        float tangage = (float) (-class_3532.method_15349(ay + 0.8 - (place.method_10264() + 1.62),
                Math.hypot(dx, dz)) * 57.2957763671875);
        // The link stores the player's current block position, which is not the returned place,
        // under the room center.
        retenir(nether, salle, joueur);
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-24 arrival: {} enters the portal room {} at {} ({}, {} "
                        + "frames, {} eyes added, End portal open: {}, End portal center {}).",
                joueur.method_5477().getString(), b, place, ou, cadres.size(), yeux, ouvert, portailEnd);
        // The target stands on the block center in X/Z and on the bottom of the block in Y, with
        // zero velocity.
        return new class_5454(new class_243(place.method_10263() + 0.5, place.method_10264(),
                place.method_10260() + 0.5), class_243.field_1353, lacet, tangage);
    }

    /**
     * Point d'arrivee au centre du stronghold trouve, ou a la position renvoyee par la
     * recherche si son depart est introuvable.
     */
    public static class_2338 pointArrivee(class_1937 depart, class_1937 arrivee, class_1297 joueur, class_2784 bordure) {
        // Unlike the two methods above, this one takes the border from the caller and still
        // returns a point when the start is unresolved.
        Recherche r = chercher(depart, arrivee, joueur.method_24515(), bordure);
        if (r == null) {
            return null;
        }
        class_2338 cible;
        if (r.depart() != null) {
            // With a start, the target is the center of the start's box in X/Z at mid-height,
            // clamped by the border; a box from Y 30 to 70 gives 30 + 40 / 2.0 = 50.
            class_3341 boite = r.depart().method_14969();
            cible = bordure.method_39538(boite.method_22874().method_10263(),
                    boite.method_35416() + (boite.method_35419() - boite.method_35416()) / 2.0,
                    boite.method_22874().method_10260());
        } else {
            // Without a start, the located position is used in X/Z and the player's own Y is kept.
            cible = bordure.method_39538(r.ici().method_10263(), joueur.method_23318(), r.ici().method_10260());
        }
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-24 fired: Eternal Portal from {} leads to the Nether "
                        + "stronghold at {} (search from {}, radius {}, {} ms, found at {}, "
                        + "structure box {}).",
                depart.method_27983().method_29177(), cible, r.centre(), r.rayon(), r.duree(), r.ici(),
                r.depart() != null ? r.depart().method_14969() : "not found");
        return cible;
    }

    /** Localise le stronghold du Nether le plus proche de la position ramenee a l'echelle du Nether. */
    private static Recherche chercher(class_1937 depart, class_1937 arrivee, class_2338 origine,
                                      class_2784 bordure) {
        // Anything but the server-side Nether world returns null before any registry or chunk
        // access.
        if (!(arrivee instanceof class_3218 nether)
                || !class_1937.field_25180.equals(arrivee.method_27983())) {
            return null;
        }
        try {
            class_2378<class_3195> structures = nether.method_30349()
                    .method_30530(class_7924.field_41246);
            Optional<class_6880.class_6883<class_3195>> entree = structures
                    .method_40264(class_5321.method_29179(class_7924.field_41246, STRONGHOLD));
            if (entree.isEmpty()) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: {} is not registered - the Eternal Portal "
                        + "keeps BetterEnd's own exit.", STRONGHOLD);
                return null;
            }
            // The scale between the two dimension types converts origine, taking each coordinate
            // at the block center. With a scale of 0.125, X 800 becomes 800.5 * 0.125 = 100.0625,
            // and the border then clamps the point.
            double echelle = class_2874.method_31109(depart.method_8597(),
                    arrivee.method_8597());
            class_2338 centre = bordure.method_39538((origine.method_10263() + 0.5) * echelle, origine.method_10264(),
                    (origine.method_10260() + 0.5) * echelle);
            class_2794 generateur = nether.method_14178().method_12129();
            // The radius depends on the chunk generator; see rayon.
            int rayon = rayon(nether, generateur, entree.get().comp_349());
            // Only the locate call is timed, and the duration appears in the logs.
            long t0 = System.currentTimeMillis();
            Pair<class_2338, class_6880<class_3195>> trouve = generateur
                    .method_12103(nether, class_6885.method_40246(entree.get()), centre, rayon, false);
            long duree = System.currentTimeMillis() - t0;
            // A null pair means no stronghold was found within the radius.
            if (trouve == null) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: no {} within radius {} of {} ({} ms) - the "
                                + "Eternal Portal keeps BetterEnd's own exit.",
                        STRONGHOLD, rayon, centre, duree);
                return null;
            }
            // Only the located position is kept. The start can still be null when
            // departDuStronghold cannot resolve it, and callers test that separately.
            class_2338 ici = trouve.getFirst();
            return new Recherche(nether, centre, rayon, duree, ici,
                    departDuStronghold(nether, ici, entree.get().comp_349()));
        } catch (RuntimeException e) {
            LrmFixes.LOGGER.error("[LRM Fixes] FIX-24: stronghold search failed - the Eternal Portal "
                    + "keeps BetterEnd's own exit.", e);
            return null;
        }
    }

    private static class_3443 salle(class_3449 depart) {
        // Pieces are scanned in the start's order; the first class_3790 piece whose id string
        // contains SALLE wins, and pieces of any other type never match.
        for (class_3443 p : depart.method_14963()) {
            if (p instanceof class_3790 piece
                    && piece.method_16644().toString().contains(SALLE)) {
                return p;
            }
        }
        return null;
    }

    /** Case libre juste apres une marche, du cote oppose au cadre, la mieux alignee sur lui. */
    private static class_2338 piedDeLEscalier(class_3218 monde, class_3341 b, double ax, double az) {
        // Only stair-tagged blocks one above the box floor are considered. The step goes along the
        // dominant axis of the offset from the frame center, away from it, and the neighbor in
        // that direction is the candidate. Its score is the offset on the other axis, so the
        // best-aligned stair wins. A stair at sx 3, sz 1 steps away along X and scores 1.
        class_2338 meilleur = null;
        double note = Double.MAX_VALUE;
        int y = b.method_35416() + 1;
        for (class_2338 s : class_2338.method_10094(b.method_35415(), y, b.method_35417(), b.method_35418(), y,
                b.method_35420())) {
            if (!monde.method_8320(s).method_26164(class_3481.field_15459)) continue;
            double sx = s.method_10263() + 0.5 - ax;
            double sz = s.method_10260() + 0.5 - az;
            class_2350 loin = Math.abs(sx) >= Math.abs(sz)
                    ? (sx > 0 ? class_2350.field_11034 : class_2350.field_11039)
                    : (sz > 0 ? class_2350.field_11035 : class_2350.field_11043);
            class_2338 c = s.method_10093(loin);
            if (libre(monde, c) && !presDeLaLave(monde, c)) {
                // For a step along the field_11048 axis the score is |sz|, otherwise it is |sx|.
                double n = Math.abs(loin.method_10166() == class_2350.class_2351.field_11048 ? sz : sx);
                if (n < note) {
                    note = n;
                    // The position is copied so the kept value does not change as the iteration
                    // moves on.
                    meilleur = c.method_10062();
                }
            }
        }
        return meilleur;
    }

    /** Meilleure case debout de la boite, hors de l'anneau du cadre et proche de la distance voulue. */
    private static class_2338 placeDebout(class_3218 monde, class_3341 b, double ax, double az,
                                          int yVoulu, double distance) {
        // A null axis adds no alignment term to the score.
        return placeDebout(monde, b, ax, az, yVoulu, distance, null);
    }

    /** Variante qui favorise en plus les cases alignees sur l'axe normal au cadre. */
    private static class_2338 placeDebout(class_3218 monde, class_3341 b, double ax, double az,
                                          int yVoulu, double distance, class_2350.class_2351 normale) {
        // Every free, lava-free cell from one above the box floor to one below its top is scored,
        // and cells closer than HORS_ANNEAU to the frame center are skipped. The score adds 10 per
        // block of height away from yVoulu, the gap between d and the wanted distance, and 5
        // unless the method_10078 and method_10072 neighbours and the cell diagonal to both are
        // also free. One block off yVoulu, at d 5 with distance 4 and no free square, the score is
        // 10 + 1 + 5 = 16.
        class_2338 meilleur = null;
        double note = Double.MAX_VALUE;
        for (class_2338 p : class_2338.method_10094(b.method_35415(), b.method_35416() + 1, b.method_35417(),
                b.method_35418(), b.method_35419() - 1, b.method_35420())) {
            if (!libre(monde, p) || presDeLaLave(monde, p)) {
                continue;
            }
            double d = Math.hypot(p.method_10263() + 0.5 - ax, p.method_10260() + 0.5 - az);
            if (d < HORS_ANNEAU) {
                continue;
            }
            boolean carre = libre(monde, p.method_10078()) && libre(monde, p.method_10072())
                    && libre(monde, p.method_10078().method_10072());
            double n = Math.abs(p.method_10264() - yVoulu) * 10.0
                    + Math.abs(d - distance) + (carre ? 0.0 : 5.0);
            // With the field_11048 axis, twice the Z offset from the frame center is added; with
            // field_11051, twice the X offset. Either term draws the spot onto the line through
            // the center that crosses the frame.
            if (normale == class_2350.class_2351.field_11048) {
                n += Math.abs(p.method_10260() + 0.5 - az) * 2.0;
            } else if (normale == class_2350.class_2351.field_11051) {
                n += Math.abs(p.method_10263() + 0.5 - ax) * 2.0;
            }
            // On equal scores, the first cell met in iteration order is kept.
            if (n < note) {
                note = n;
                meilleur = p.method_10062();
            }
        }
        return meilleur;
    }

    /** Lave sur un cote horizontal de la case ou de la case en dessous. */
    private static boolean presDeLaLave(class_3218 monde, class_2338 p) {
        // Each horizontal direction is checked next to the cell and next to the block below it;
        // lava in any of those places rejects the cell.
        for (class_2350 d : class_2350.class_2353.field_11062) {
            if (monde.method_8316(p.method_10093(d)).method_15767(class_3486.field_15518)
                    || monde.method_8316(p.method_10074().method_10093(d)).method_15767(class_3486.field_15518)) {
                return true;
            }
        }
        return false;
    }

    /** Deux cases vides, sans fluide ni feu ni portail, au-dessus d'un sol plein. */
    private static boolean libre(class_3218 monde, class_2338 p) {
        // The cell and the block above it must both be open, and the block below must offer a full
        // top face.
        class_2338 sol = p.method_10074();
        // Le dessus du sol doit etre une face pleine.
        if (!monde.method_8320(sol).method_26206(monde, sol, class_2350.field_11036)) {
            return false;
        }
        // A block is refused if its collision shape is not empty, if it holds any fluid, if it is
        // field_10036, or if its registry path contains "portal", so portal blocks from any
        // namespace count as occupied.
        for (class_2338 q : new class_2338[]{p, p.method_10084()}) {
            class_2680 s = monde.method_8320(q);
            if (!s.method_26220(monde, q).method_1110()
                    || !s.method_26227().method_15769()
                    || s.method_27852(class_2246.field_10036)
                    || class_7923.field_41175.method_10221(s.method_26204()).method_12832().contains("portal")) {
                return false;
            }
        }
        return true;
    }

    /**
     * RETOUR Nether -&gt; End par l'End portal d'une Portal Room du stronghold du Nether :
     * le joueur reapparait a cote du portail Eternel lie a cette salle, ou du portail
     * Eternel le plus proche.
     *
     * @return {@code null} pour garder la sortie vanilla
     */
    public static class_5454 retour(class_1297 entite, class_3218 end) {
        // Only an entity in the server Nether that is going to the End is handled.
        if (!(entite.method_37908() instanceof class_3218 nether)
                || !class_1937.field_25180.equals(nether.method_27983())
                || !class_1937.field_25181.equals(end.method_27983())) {
            return null;
        }
        class_2338 ici = entite.method_24515();
        // The entity must stand in a field_10027 block, the same block arrivee fills the 3x3
        // square with.
        if (!nether.method_8320(ici).method_27852(class_2246.field_10027)) {
            return null;
        }
        try {
            var entree = nether.method_30349().method_30530(class_7924.field_41246)
                    .method_40264(class_5321.method_29179(class_7924.field_41246, STRONGHOLD));
            if (entree.isEmpty()) {
                return null;
            }
            // The structure start covering the entity's position is looked up; an absent start, or
            // one failing method_16657, returns null.
            class_3449 depart = nether.method_27056()
                    .method_28388(ici, entree.get().comp_349());
            if (depart == null || !depart.method_16657()) {
                return null;
            }
            class_3443 salle = salle(depart);
            // The key is the room center, which matches what retenir stored; without a room piece,
            // the center of the start box is used, and that matches a link only if one was stored
            // under it.
            class_2338 cle = salle != null ? salle.method_14935().method_22874()
                    : depart.method_14969().method_22874();
            class_2338 lie = Liens.de(nether).portail(cle);
            String origine = "the Eternal Portal the player came from";
            class_3341 boite = null;
            // A link gives a box reaching 14 blocks each way horizontally and 8 vertically around
            // the stored position, read in the End; without a link, the box of the nearest Eternal
            // Portal structure is used.
            if (lie != null) {
                boite = new class_3341(lie.method_10263() - 14, lie.method_10264() - 8, lie.method_10260() - 14,
                        lie.method_10263() + 14, lie.method_10264() + 8, lie.method_10260() + 14);
            } else {
                boite = portailEternelLePlusProche(nether, end, ici);
                origine = "the nearest Eternal Portal";
            }
            if (boite == null) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: no Eternal Portal to go back to from the Nether stronghold "
                        + "at {} - the End portal keeps its vanilla exit.", ici);
                return null;
            }
            // Every chunk the End box spans is fetched before its blocks are scanned.
            for (int cx = boite.method_35415() >> 4; cx <= boite.method_35418() >> 4; cx++) {
                for (int cz = boite.method_35417() >> 4; cz <= boite.method_35420() >> 4; cz++) {
                    end.method_8497(cx, cz);
                }
            }
            List<class_2338> cadre = new ArrayList<>();
            for (class_2338 p : class_2338.method_10094(boite.method_35415(), boite.method_35416(), boite.method_35417(),
                    boite.method_35418(), boite.method_35419(), boite.method_35420())) {
                // Frame blocks are found by comparing the full registry id string with
                // CADRE_ETERNEL.
                if (class_7923.field_41175.method_10221(end.method_8320(p).method_26204()).toString().equals(CADRE_ETERNEL)) {
                    cadre.add(p.method_10062());
                }
            }
            if (cadre.isEmpty()) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: no Eternal Portal frame around {} ({}) - the End "
                        + "portal keeps its vanilla exit.", boite.method_22874(), origine);
                return null;
            }
            // Pedestals are filled only for players; other entities travel without that step.
            int cristaux = entite instanceof class_1657 joueur
                    ? ouvrirPortailEternel(end, boite, joueur) : 0;
            double ax = 0.0;
            double az = 0.0;
            // basCadre keeps the lowest frame Y, and the wanted standing height is one block above
            // it.
            int basCadre = Integer.MAX_VALUE;
            for (class_2338 p : cadre) {
                ax += p.method_10263() + 0.5;
                az += p.method_10260() + 0.5;
                basCadre = Math.min(basCadre, p.method_10264());
            }
            ax /= cadre.size();
            az /= cadre.size();
            // Axe normal au plan du cadre, s'il est plat.
            class_2350.class_2351 normale = null;
            // If every frame block shares the first one's X, the field_11048 axis is chosen;
            // otherwise, if they all share its Z, field_11051 is chosen. A frame spread on both
            // leaves null and adds no alignment term.
            if (cadre.stream().allMatch(p -> p.method_10263() == cadre.get(0).method_10263())) {
                normale = class_2350.class_2351.field_11048;
            } else if (cadre.stream().allMatch(p -> p.method_10260() == cadre.get(0).method_10260())) {
                normale = class_2350.class_2351.field_11051;
            }
            class_2338 place = placeDebout(end, boite, ax, az, basCadre + 1, DISTANCE_RETOUR, normale);
            if (place == null) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-24: no free floor next to the Eternal Portal at {}"
                        + " - the End portal keeps its vanilla exit.", boite.method_22874());
                return null;
            }
            double dx = ax - (place.method_10263() + 0.5);
            double dz = az - (place.method_10260() + 0.5);
            // The yaw uses the same formula as in arrivee, and the pitch is left at 0.
            float lacet = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-24 return: {} leaves the Nether stronghold at {} for "
                            + "{} at {} ({} frame blocks around, {} crystals placed).",
                    entite.method_5477().getString(), ici, origine, place, cadre.size(), cristaux);
            return new class_5454(new class_243(place.method_10263() + 0.5, place.method_10264(),
                    place.method_10260() + 0.5), class_243.field_1353, lacet, 0.0F);
        } catch (RuntimeException e) {
            LrmFixes.LOGGER.error("[LRM Fixes] FIX-24: return search failed - the End portal keeps its "
                    + "vanilla exit.", e);
            return null;
        }
    }

    /**
     * Pose un cristal eternel sur chaque pedestal eternel vide de la boite et lance la
     * verification du rituel de BetterEnd sur ce pedestal. Renvoie le nombre de cristaux poses.
     */
    private static int ouvrirPortailEternel(class_3218 end, class_3341 boite, class_1657 joueur) {
        // The crystal item is looked up by id; when the lookup yields field_8162, nothing is
        // placed.
        class_1792 cristal = class_7923.field_41178.method_10223(new class_2960("betterend", "eternal_crystal"));
        if (cristal == class_1802.field_8162) {
            return 0;
        }
        int poses = 0;
        for (class_2338 p : class_2338.method_10094(boite.method_35415(), boite.method_35416(), boite.method_35417(),
                boite.method_35418(), boite.method_35419(), boite.method_35420())) {
            class_2680 s = end.method_8320(p);
            // Pedestals are found by comparing the full registry id string with PIEDESTAL_ETERNEL.
            if (!class_7923.field_41175.method_10221(s.method_26204()).toString().equals(PIEDESTAL_ETERNEL)) {
                continue;
            }
            class_2338 ici = p.method_10062();
            // Only pedestals whose block entity is an inventory that is currently empty get a
            // crystal, in slot 0.
            if (end.method_8321(ici) instanceof class_1263 inventaire
                    && inventaire.method_5442()) {
                inventaire.method_5447(0, new class_1799(cristal));
                // A boolean property named has_item on the state is set to true with flag 3;
                // states without it are left unchanged.
                for (class_2769<?> propriete : s.method_28501()) {
                    if (propriete.method_11899().equals("has_item") && propriete instanceof class_2746 b) {
                        end.method_8652(ici, s.method_11657(b, true), 3);
                    }
                }
                // The block entity is marked changed after the slot write.
                end.method_8321(ici).method_5431();
                poses++;
                // checkRitual is found by name on the block's runtime class and called with the
                // End world, the player and the pedestal. A reflection failure is logged and stops
                // the loop, and the count placed so far is returned.
                try {
                    class_2248 bloc = end.method_8320(ici).method_26204();
                    bloc.getClass()
                            .getMethod("checkRitual", class_1937.class, class_1657.class, class_2338.class)
                            .invoke(bloc, end, joueur, ici);
                } catch (ReflectiveOperationException e) {
                    LrmFixes.LOGGER.error("[LRM Fixes] FIX-24: could not run the Eternal Ritual check on the pedestal at {}.",
                            ici, e);
                    return poses;
                }
            }
        }
        return poses;
    }

    /**
     * Boite du portail Eternel le plus proche dans l'End, cherche autour de la position
     * ramenee a l'echelle de l'End ; rayon elargi sous BigGlobe selon l'espacement.
     */
    private static class_3341 portailEternelLePlusProche(class_3218 nether, class_3218 end,
                                                         class_2338 ici) {
        // Each listed Eternal Portal id present in the End registry joins the search set; if none
        // is present, the method returns null.
        class_2378<class_3195> structures = end.method_30349().method_30530(class_7924.field_41246);
        List<class_6880<class_3195>> portails = new ArrayList<>();
        for (class_2960 id : PORTAILS_ETERNELS) {
            structures.method_40264(class_5321.method_29179(class_7924.field_41246, id)).ifPresent(portails::add);
        }
        if (portails.isEmpty()) return null;
        // The Nether position is scaled into End coordinates without the half-block offset
        // chercher adds, then clamped by the End border.
        double echelle = class_2874.method_31109(nether.method_8597(), end.method_8597());
        class_2338 centre = end.method_8621().method_39538(
                ici.method_10263() * echelle, ici.method_10264(),
                ici.method_10260() * echelle);
        class_2794 generateur = end.method_14178().method_12129();
        // Outside BigGlobe the radius stays CELLULES. Under BigGlobe, CELLULES is multiplied by
        // the largest spacing of any random-spread set containing one of the portals, floored at
        // 32; a spacing of 40 gives 8 * 40 = 320.
        int rayon = CELLULES;
        if (generateur.getClass().getName().startsWith("builderb0y.bigglobe.")) {
            int espacement = 32;
            for (class_7059 set : end.method_30349().method_30530(class_7924.field_41248)) {
                if (set.comp_511() instanceof class_6872 spread
                        && set.comp_510().stream().anyMatch(e -> portails.stream()
                                .anyMatch(portail -> portail.comp_349() == e.comp_512().comp_349()))) {
                    espacement = Math.max(espacement, spread.method_41632());
                }
            }
            rayon = CELLULES * espacement;
        }
        Pair<class_2338, class_6880<class_3195>> trouve = generateur.method_12103(end,
                class_6885.method_40242(portails), centre, rayon, false);
        if (trouve == null) return null;
        // The found portal's start is resolved with the same helper used for strongholds, and only
        // its box is returned.
        class_3449 depart = departDuStronghold(end, trouve.getFirst(), trouve.getSecond().comp_349());
        return depart != null ? depart.method_14969() : null;
    }

    /** Retient la position d'arrivee du joueur pour la salle exacte du stronghold. */
    private static void retenir(class_3218 nether, class_3443 salle, class_1297 joueur) {
        // The key is the room center, the same key retour computes from the start's room piece.
        Liens.de(nether).lier(salle.method_14935().method_22874(), joueur.method_24515());
    }

    /**
     * Liens persistants entre le centre d'une Portal Room du Nether et la position ou le
     * joueur venait d'entrer par l'Eternal Portal.
     */
    static final class Liens extends class_18 {
        /**
         * Name of the saved-data entry stored on the Nether world.
         */
        private static final String NOM = "lrm_fixes_eternal_links";

        /**
         * Maps the packed room center to the packed linked position; each room holds one link, and
         * a new arrival overwrites the previous one.
         */
        private final Map<Long, Long> carte = new HashMap<>();

        static Liens de(class_3218 nether) {
            // Gets the instance stored on the Nether world, reading it with lire or creating an
            // empty one.
            return nether.method_17983().method_17924(Liens::lire, Liens::new, NOM);
        }

        static Liens lire(class_2487 nbt) {
            Liens l = new Liens();
            // The two arrays are paired by index; if their lengths differ, the extra entries are
            // dropped.
            long[] salles = nbt.method_10565("rooms");
            long[] portails = nbt.method_10565("portals");
            for (int i = 0; i < Math.min(salles.length, portails.length); i++) {
                l.carte.put(salles[i], portails[i]);
            }
            return l;
        }

        /**
         * Writes the map as two parallel long arrays filled in the same entry order, so lire pairs
         * them back by index.
         */
        @Override
        public class_2487 method_75(class_2487 nbt) {
            long[] salles = new long[carte.size()];
            long[] portails = new long[carte.size()];
            int i = 0;
            for (Map.Entry<Long, Long> e : carte.entrySet()) {
                salles[i] = e.getKey();
                portails[i] = e.getValue();
                i++;
            }
            nbt.method_10564("rooms", salles);
            nbt.method_10564("portals", portails);
            return nbt;
        }

        void lier(class_2338 salle, class_2338 portail) {
            // Positions are stored packed into longs; method_80 flags the data as changed so the
            // new link gets written.
            carte.put(salle.method_10063(), portail.method_10063());
            method_80();
        }

        class_2338 portail(class_2338 salle) {
            Long p = carte.get(salle.method_10063());
            // An unknown room gives null, which makes retour fall back to the nearest portal.
            return p != null ? class_2338.method_10092(p) : null;
        }
    }

    /**
     * Depart de la structure qui contient la position en X/Z, sinon le premier depart de
     * la section, sinon le premier trouve dans les chunks voisins.
     */
    private static class_3449 departDuStronghold(class_3218 nether, class_2338 ici,
                                                 class_3195 stronghold) {
        // Starts listed for the chunk section of ici are tested first; a valid start whose box
        // contains ici in X and Z is returned at once, whatever the Y. Otherwise the first valid
        // start is kept as a fallback.
        class_3449 premier = null;
        for (class_3449 s : nether.method_27056()
                .method_38853(class_4076.method_18682(ici), stronghold)) {
            if (s == null || !s.method_16657()) continue;
            class_3341 b = s.method_14969();
            if (b.method_35415() <= ici.method_10263() && ici.method_10263() <= b.method_35418()
                    && b.method_35417() <= ici.method_10260() && ici.method_10260() <= b.method_35420()) {
                return s;
            }
            if (premier == null) premier = s;
        }
        if (premier != null) return premier;

        // When no start was found, the 5x5 chunks centered on ici's chunk are requested at status
        // field_16423, and the first valid start of the structure among them is returned.
        class_1923 cp = new class_1923(ici);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2791 c = nether.method_22342(cp.field_9181 + dx, cp.field_9180 + dz, class_2806.field_16423);
                class_3449 s = c.method_12181(stronghold);
                if (s != null && s.method_16657()) return s;
            }
        }
        return null;
    }

    /** Rayon de recherche en chunks : elargi sous BigGlobe selon l'espacement du placement. */
    private static int rayon(class_3218 nether, class_2794 generateur, class_3195 stronghold) {
        // BigGlobe is detected by the generator's class name; any other generator keeps the
        // default radius of CELLULES chunks.
        if (!generateur.getClass().getName().startsWith("builderb0y.bigglobe.")) {
            return CELLULES;
        }
        int espacement = 0;
        // The largest spacing among random-spread placement sets that contain the stronghold is
        // used, floored at 32; with no matching set the radius is 8 * 32 = 256 chunks.
        for (class_7059 set : nether.method_30349().method_30530(class_7924.field_41248)) {
            if (set.comp_511() instanceof class_6872 spread
                    && set.comp_510().stream()
                            .anyMatch(e -> e.comp_512().comp_349() == stronghold)) {
                espacement = Math.max(espacement, spread.method_41632());
            }
        }
        return CELLULES * Math.max(espacement, 32);
    }
}
