/*
 * Builds two kinds of control for the settings screen. bascule returns a button that keeps its
 * on/off state in a one-element array captured by the click lambda; each click flips the state,
 * reports it through the consumer and relabels the button. CurseurEntier maps an integer range
 * onto a slider position from 0 to 1. Its label and the value it reports are both derived from the
 * rounded integer at the current position.
 */
package dev.melvoza.lrmfixes.tune;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

// Petits widgets de l'écran de réglages, aux libellés en clair.
final class TuneWidgets {

    private TuneWidgets() {}

    // --- Bascule ON/OFF ---------------------------------------------------------
    // Bouton qui affiche « etiquette: ON/OFF » en vert/rouge.
    static class_4185 bascule(int x, int y, int w, String etiquette,
                              boolean depart,
                              String infobulle,
                              Consumer<Boolean> poseur) {
        // An array is used because the click lambda must change state that it captures.
        boolean[] etat = {depart};
        return class_4185.method_46430(class_2561.method_43470(texteBascule(etiquette, etat[0])), b -> {
                    // The state is flipped before the consumer runs, so the consumer receives the
                    // new value.
                    etat[0] = !etat[0];
                    poseur.accept(etat[0]);
                    b.method_25355(class_2561.method_43470(texteBascule(etiquette, etat[0])));
                })
                .method_46434(x, y, w, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470(infobulle)))
                .method_46431();
    }

    private static String texteBascule(String etiquette, boolean actif) {
        return etiquette + ": " + (actif ? "§aON" : "§cOFF");
    }

    // --- Curseur entier ----------------------------------------------------------
    // La valeur du curseur vit en 0..1, convertie vers l'entier dans les bornes
    // à chaque changement.
    static class CurseurEntier extends class_357 {
        private final String etiquette;
        private final int min;
        private final int max;
        private final Function<Integer, String> format;
        private final Consumer<Integer> poseur;

        CurseurEntier(int x, int y, int w, String etiquette,
                      int depart, int min, int max,
                      String infobulle, Function<Integer, String> format,
                      Consumer<Integer> poseur) {
            // The label starts empty because the fields it needs are not assigned yet; the
            // method_25346 call after the assignments sets the real label.
            super(x, y, w, 20, class_2561.method_43473(), versCurseur(depart, min, max));
            this.etiquette = etiquette;
            this.min = min;
            this.max = max;
            this.format = format;
            this.poseur = poseur;
            method_47400(class_7919.method_47407(class_2561.method_43470(infobulle)));
            method_25346();
        }

        private static double versCurseur(int v, int min, int max) {
            // An empty range, e.g. min = max = 1 on a single-core machine, returns 0 and avoids
            // dividing by zero.
            if (max <= min) return 0;
            // Example: v = 5, min 1, max 9 gives 4/8 = 0.5; values outside the range are clamped
            // to 0 or 1.
            return Math.max(0, Math.min(1, (v - min) / (double) (max - min)));
        }

        private int entier() {
            // Inverts versCurseur with rounding: position 0.5 over 1..9 gives 1 + 4 = 5, so the
            // start value comes back unchanged.
            return min + (int) Math.round(field_22753 * (max - min));
        }

        @Override
        protected void method_25346() {
            int v = entier();
            // With a null format, the plain number is shown.
            method_25355(class_2561.method_43470(etiquette + ": "
                    + (format != null ? format.apply(v) : Integer.toString(v))));
        }

        @Override
        protected void method_25344() {
            // Reports the current integer to the consumer; on the settings screen this pins an
            // exact core count.
            poseur.accept(entier());
        }
    }
}
