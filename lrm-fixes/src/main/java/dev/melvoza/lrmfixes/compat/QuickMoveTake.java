package dev.melvoza.lrmfixes.compat;

import dev.melvoza.lrmfixes.LrmFixes;

import net.minecraft.class_1799;

/**
 * FIX-25 : lors d'un clic maj sur l'alambic ou la marmite, donne a {@code onTakeItem} la
 * pile reellement prise plutot que le contenu de la case deja videe.
 */
public final class QuickMoveTake {

    private QuickMoveTake() {}

    private static boolean signaleAlambic = false;
    private static boolean signaleMarmite = false;

    public static class_1799 pileDeplacee(String ou, class_1799 copie, class_1799 reste) {
        // A null or empty copy gives nothing to compute from; the slot's remainder is returned as
        // is.
        if (copie == null || reste == null || copie.method_7960()) {
            return reste;
        }
        // The amount taken is the drop in count, e.g. copy 16 and remainder 4 give 12.
        int pris = copie.method_7947() - reste.method_7947();
        // Nothing taken, or the slot grew: the remainder is returned unchanged.
        if (pris <= 0) {
            return reste;
        }
        // Si la case garde un autre objet, ce qui reste n'est pas la pile deplacee :
        // on la laisse passer sans y toucher.
        if (!reste.method_7960() && !class_1799.method_31577(copie, reste)) {
            return reste;
        }

        // The returned stack is a copy of the original with count pris, so the slot's remainder is
        // not modified.
        class_1799 pile = copie.method_46651(pris);
        boolean alambic = "brewing stand".equals(ou);
        // Each of the two blocks logs only its first firing; any place other than "brewing stand"
        // counts as the cooking pot.
        boolean premiere = alambic ? !signaleAlambic : !signaleMarmite;
        if (premiere) {
            if (alambic) {
                signaleAlambic = true;
            } else {
                signaleMarmite = true;
            }
            LrmFixes.LOGGER.info(
                    "[LRM Fixes] FIX-25 fired: {} shift-click now hands the taken stack ({} x {}) to onTakeItem instead of the emptied slot.",
                    ou, pris, pile.method_7909());
        }
        return pile;
    }
}
