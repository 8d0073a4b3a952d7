package dev.melvoza.lrmfixes.options;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * <p>Fusion de {@code options.txt} quand une mise à jour du pack le remplace.</p>
 *
 * <p>Deux copies sont tenues dans {@code lrm_fixes} : la référence du pack
 * ({@code options_pack.txt}) et la copie du joueur ({@code options_joueur.txt}),
 * mise à jour par {@link OptionsJoueur} après chaque sauvegarde du jeu.</p>
 *
 * <p>Avant le lancement : si {@code options.txt} est identique à la copie du joueur,
 * rien à faire ; s'il porte encore surtout les choix du joueur, il a été changé hors
 * du jeu et reste tel quel ; sinon, il vient d'une mise à jour du pack et les choix
 * du joueur y sont reportés.</p>
 *
 * <p>La balance de la fusion : les choix du joueur gagnent là où il s'est écarté de la
 * référence du pack, les nouvelles valeurs du pack gagnent ce que le joueur n'a pas
 * touché.</p>
 */
public final class FusionOptions {

    public static final String DOSSIER = "lrm_fixes";
    public static final String JOUEUR = "options_joueur.txt";
    public static final String PACK = "options_pack.txt";
    public static final String AVANT_FUSION = "options_avant_fusion.txt";
    /** La copie du joueur juste avant la dernière fusion. */
    public static final String JOUEUR_AVANT_FUSION = "options_joueur_avant_fusion.txt";

    /** Les options qui sont des listes de packs, fusionnées élément par élément. */
    private static final List<String> LISTES = Arrays.asList("resourcePacks", "incompatibleResourcePacks");
    /** Versionne les données, pas le réglage : toujours celui du jeu. */
    private static final String VERSION = "version";

    private FusionOptions() {
    }

    /**
     * @return la décision prise ; les appelants ne l'exploitent pas autrement
     */
    public static String appliquer(Path jeu, Consumer<String> info, Consumer<String> alerte) {
        Path options = jeu.resolve("options.txt");
        Path dossier = jeu.resolve(DOSSIER);
        Path fichierJoueur = dossier.resolve(JOUEUR);
        Path fichierPack = dossier.resolve(PACK);

        try {
            if (!Files.exists(options)) {
                info.accept("FIX-36: no options.txt yet (first start of this instance), nothing to keep");
                return "absent";
            }
            // Created before any copy is written, so the first-start branch can write into it.
            Files.createDirectories(dossier);
            byte[] octetsOptions = Files.readAllBytes(options);

            if (!Files.exists(fichierJoueur) || !Files.exists(fichierPack)) {
                // Pas encore de copies : le fichier actuel sert de référence du pack
                // et de copie du joueur.
                ecrire(fichierPack, octetsOptions);
                ecrire(fichierJoueur, octetsOptions);
                info.accept("FIX-36: first start with this fix: options.txt saved as the pack reference;"
                        + " the player's own settings are kept from the next pack update on");
                return "premier";
            }

            byte[] octetsJoueur = Files.readAllBytes(fichierJoueur);
            // Compared byte for byte before parsing: an exact match means the game wrote this file
            // last.
            if (Arrays.equals(octetsOptions, octetsJoueur)) {
                // Le fichier est celui que le jeu a écrit lui-même.
                info.accept("FIX-36: options.txt is the one the game saved last, nothing to merge");
                return "inchange";
            }

            String texteOptions = new String(octetsOptions, StandardCharsets.UTF_8);
            String texteJoueur = new String(octetsJoueur, StandardCharsets.UTF_8);
            String textePack = new String(Files.readAllBytes(fichierPack), StandardCharsets.UTF_8);

            int[] bilanChoix = compter(texteOptions, texteJoueur, textePack);
            // A tie counts as a pack update and goes on to the merge, so with no player choices at
            // all (0 to 0) the merge still runs.
            if (bilanChoix[0] > bilanChoix[1]) {
                // Le fichier porte encore surtout les choix du joueur : il a été
                // changé hors du jeu, on le garde tel quel.
                ecrire(fichierJoueur, octetsOptions);
                info.accept(String.format("FIX-36: options.txt was changed outside the game"
                        + " (%d of the player's own settings are still in it, %d match the pack reference):"
                        + " kept as it is", bilanChoix[0], bilanChoix[1]));
                return "hors_jeu";
            }

            Bilan bilan = fusionner(texteOptions, texteJoueur, textePack);
            byte[] octetsFusion = bilan.texte.getBytes(StandardCharsets.UTF_8);

            // Both the replaced file and the old player copy are saved before options.txt is
            // overwritten, so the earlier state survives the merge.
            ecrire(dossier.resolve(AVANT_FUSION), octetsOptions);
            ecrire(dossier.resolve(JOUEUR_AVANT_FUSION), octetsJoueur);
            ecrire(options, octetsFusion);
            // Read back to confirm the rename left the merged bytes in place; on a mismatch the
            // pack reference and player copy keep their old contents.
            if (!Arrays.equals(Files.readAllBytes(options), octetsFusion)) {
                alerte.accept("FIX-36: wrote the merged options.txt but it does not read back the same,"
                        + " the merge did NOT take");
                return "erreur";
            }
            // La référence du pack ne change qu'après un succès : la remplacer
            // plus tôt fausserait la prochaine tentative après un échec.
            ecrire(fichierPack, octetsOptions);
            // La copie du joueur suit le fichier fusionné.
            ecrire(fichierJoueur, octetsFusion);

            info.accept(String.format("FIX-36: options.txt was replaced by a pack update: kept %d of the"
                            + " player's own settings %s, took %d new pack values %s,"
                            + " kept %d keys the new pack does not list %s; resource packs added by the player %s,"
                            + " removed by the player %s (verified by re-reading the file)",
                    bilan.gardees.size(), court(bilan.gardees), bilan.neuves.size(), court(bilan.neuves),
                    bilan.horsPaquet.size(), court(bilan.horsPaquet),
                    bilan.packsAjoutes, bilan.packsRetires));
            return "fusion";
        } catch (IOException | RuntimeException e) {
            // Si ce fichier ne peut ni se lire ni s'écrire, on le laisse tel quel.
            alerte.accept("FIX-36: could not check options.txt (" + e + "), file left as it is");
            return "erreur";
        }
    }

    /**
     * Compte les choix du joueur (écarts à la référence du pack, hors version).
     *
     * @return en 0, ceux que le fichier actuel porte encore ; en 1, ceux où le fichier
     *         actuel a la valeur de la référence du pack
     */
    public static int[] compter(String texteActuel, String texteJoueur, String textePack) {
        Map<String, String> actuel = lire(texteActuel);
        Map<String, String> joueur = lire(texteJoueur);
        Map<String, String> pack = lire(textePack);
        // Index 0 counts keys that still hold the player's value, index 1 keys back at the pack
        // value. Keys matching neither are not counted. Example: player chose 3 keys, file keeps 1
        // and has pack values for 2, giving {1, 2}, which leads to a merge.
        int[] total = new int[2];
        for (Map.Entry<String, String> entree : joueur.entrySet()) {
            String cle = entree.getKey();
            // A key the pack reference does not list has a null pack value, so any player value
            // for it counts as a choice.
            if (cle.equals(VERSION) || Objects.equals(entree.getValue(), pack.get(cle))) {
                continue;
            }
            if (Objects.equals(actuel.get(cle), entree.getValue())) {
                total[0]++;
            } else if (Objects.equals(actuel.get(cle), pack.get(cle))) {
                total[1]++;
            }
        }
        return total;
    }

    /**
     * Fusion à partir du nouveau fichier : chaque clé y prend la valeur du joueur
     * s'il s'était écarté de la référence du pack, et les clés du joueur que le
     * nouveau fichier ne liste pas y sont ajoutées.
     */
    public static Bilan fusionner(String texteNouveau, String texteJoueur, String textePack) {
        Map<String, String> nouveau = lire(texteNouveau);
        Map<String, String> joueur = lire(texteJoueur);
        Map<String, String> pack = lire(textePack);
        Bilan bilan = new Bilan();
        Map<String, String> resultat = new LinkedHashMap<>();

        for (Map.Entry<String, String> entree : nouveau.entrySet()) {
            String cle = entree.getKey();
            String valeurNouvelle = entree.getValue();
            String valeurJoueur = joueur.get(cle);
            String valeurPack = pack.get(cle);

            if (cle.equals(VERSION)) {
                resultat.put(cle, valeurNouvelle);
            } else if (LISTES.contains(cle)) {
                resultat.put(cle, fusionnerListe(valeurPack, valeurJoueur, valeurNouvelle, bilan));
            } else if (valeurJoueur != null && valeurPack != null && !valeurJoueur.equals(valeurPack)) {
                resultat.put(cle, valeurJoueur);
                if (!valeurJoueur.equals(valeurNouvelle)) {
                    bilan.gardees.add(cle);
                }
            } else {
                // Le joueur n'a rien touché, ce n'est donc pas son réglage.
                resultat.put(cle, valeurNouvelle);
                // Counted as new only when the player copy had the key; keys new to the file are
                // not listed.
                if (valeurJoueur != null && !valeurNouvelle.equals(valeurJoueur)) {
                    bilan.neuves.add(cle);
                }
            }
        }

        // Player keys that the new file drops are kept, after the new file's keys, in player-copy
        // order.
        for (Map.Entry<String, String> entree : joueur.entrySet()) {
            String cle = entree.getKey();
            if (nouveau.containsKey(cle)) {
                continue;
            }
            String valeurPack = pack.get(cle);
            if (valeurPack != null && valeurPack.equals(entree.getValue())) {
                // Valeur identique à la référence du pack : pas un choix du joueur.
                continue;
            }
            resultat.put(cle, entree.getValue());
            bilan.horsPaquet.add(cle);
        }

        // Line endings follow the new file: CRLF if any line has one, else LF. The merged text
        // always ends with a line ending.
        String fin = texteNouveau.contains("\r\n") ? "\r\n" : "\n";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : resultat.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue()).append(fin);
        }
        bilan.texte = sb.toString();
        return bilan;
    }

    /**
     * Fusion d'une liste de packs : si le joueur ne s'est pas écarté de la référence,
     * ou si une des listes ne se lit pas, la nouvelle liste l'emporte ; si la nouvelle
     * liste est celle de la référence, celle du joueur s'applique ; sinon, les packs
     * retirés par le joueur sont ôtés de la nouvelle liste et ceux qu'il a ajoutés
     * sont mis à la fin.
     */
    static String fusionnerListe(String valeurPack, String valeurJoueur, String valeurNouvelle, Bilan bilan) {
        // Pack list unknown, or not changed by the player, means no choice to keep.
        if (valeurJoueur == null || valeurPack == null || valeurJoueur.equals(valeurPack)) {
            return valeurNouvelle;
        }
        List<String> ceuxDuPack = elements(valeurPack);
        List<String> ceuxDuJoueur = elements(valeurJoueur);
        List<String> ceuxDuJeu = elements(valeurNouvelle);
        if (ceuxDuPack == null || ceuxDuJoueur == null || ceuxDuJeu == null) {
            return valeurNouvelle;
        }
        // List compare keeps order, so a reordering in the new pack list leads to the
        // element-by-element path.
        if (ceuxDuJeu.equals(ceuxDuPack)) {
            // La liste du pack n'a pas changé : celle du joueur s'applique telle quelle.
            return valeurJoueur;
        }
        List<String> desAjouts = new ArrayList<>();
        for (String element : ceuxDuJoueur) {
            if (!ceuxDuPack.contains(element)) {
                desAjouts.add(element);
            }
        }
        List<String> desRetraits = new ArrayList<>();
        for (String element : ceuxDuPack) {
            if (!ceuxDuJoueur.contains(element)) {
                desRetraits.add(element);
            }
        }

        List<String> resultat = new ArrayList<>();
        for (String element : ceuxDuJeu) {
            // Packs the player removed are dropped even if the new pack list still has them; the
            // order of the new list is kept.
            if (desRetraits.contains(element)) {
                bilan.packsRetires.add(element);
            } else {
                resultat.add(element);
            }
        }
        for (String element : desAjouts) {
            // Added packs go last, in the player's order, skipping any the new list already has.
            if (!resultat.contains(element)) {
                resultat.add(element);
                bilan.packsAjoutes.add(element);
            }
        }
        // Elements keep their quotes, so the join rebuilds a valid list, without the spaces the
        // original may have had.
        return "[" + String.join(",", resultat) + "]";
    }

    /**
     * Les éléments d'une liste au format Minecraft, faite de chaînes entre
     * guillemets. {@code null} pour le reste : dans le doute, le fichier du jeu
     * gagne tout ce qu'on n'a pas su lire.
     */
    static List<String> elements(String valeur) {
        // Any null valeur is stopped before this call in fusionnerListe, which has already
        // returned.
        String texte = valeur.trim();
        if (!texte.startsWith("[") || !texte.endsWith("]")) {
            return null;
        }
        List<String> resultat = new ArrayList<>();
        int i = 1;
        int fin = texte.length() - 1;
        while (i < fin) {
            char c = texte.charAt(i);
            // Each element keeps its surrounding quotes and any escapes as written; a backslash
            // skips the next character so an escaped quote does not end it.
            if (c == '"') {
                int debut = i;
                i++;
                while (i < fin && texte.charAt(i) != '"') {
                    if (texte.charAt(i) == '\\') {
                        i++;
                    }
                    i++;
                }
                // An unclosed quote makes the whole list unreadable, so the new value wins.
                if (i >= fin) {
                    return null;
                }
                resultat.add(texte.substring(debut, i + 1));
                i++;
            } else if (c == ',' || c == ' ') {
                i++;
            } else {
                // Autre chose qu'une chaîne : on laisse le jeu décider.
                return null;
            }
        }
        return resultat;
    }

    public static Map<String, String> lire(String texte) {
        Map<String, String> resultat = new LinkedHashMap<>();
        // Lines without ':' or starting with ':' are ignored; a repeated key keeps its first
        // position with the last value; only the first ':' splits, so values may contain ':'.
        for (String ligne : texte.split("\r?\n")) {
            int deuxPoints = ligne.indexOf(':');
            if (deuxPoints > 0) {
                resultat.put(ligne.substring(0, deuxPoints), ligne.substring(deuxPoints + 1));
            }
        }
        return resultat;
    }

    /** Temporaire à côté de la cible, déplacé dessus : jamais un fichier entamé. */
    public static void ecrire(Path fichier, byte[] contenu) throws IOException {
        // The temporary file sits in the same folder as the target, so the move stays on one file
        // system.
        Path temp = fichier.resolveSibling(fichier.getFileName() + ".lrmfixes.tmp");
        Files.write(temp, contenu);
        Files.move(temp, fichier, StandardCopyOption.REPLACE_EXISTING);
    }

    private static String court(List<String> cles) {
        // Example: 25 keys print as the first 20 followed by " (+5)".
        return cles.size() <= 20 ? cles.toString() : cles.subList(0, 20) + " (+" + (cles.size() - 20) + ")";
    }

    /** Ce que la fusion a gardé, pris ou ajouté, et le texte obtenu. */
    public static final class Bilan {
        public final List<String> gardees = new ArrayList<>();
        public final List<String> neuves = new ArrayList<>();
        public final List<String> horsPaquet = new ArrayList<>();
        /** Les packs que le joueur a ajoutés. */
        public final List<String> packsAjoutes = new ArrayList<>();
        /** Les packs du pack que le joueur n'a pas gardés. */
        public final List<String> packsRetires = new ArrayList<>();
        public String texte = "";
    }
}
