package dev.melvoza.lrmfixes.optim;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2158;
import net.minecraft.class_2960;
import net.minecraft.class_2991;
import net.minecraft.class_3002;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * <p>FIX-46 - le combat de fin ne tourne que lorsqu'un joueur est dans l'End.</p>
 *
 * <p>À chaque tick du serveur, la fonction {@code endfight:tick} est exécutée si au moins
 * un joueur se trouve dans l'End ; sinon la barre de boss {@code minecraft:miniboss} est
 * masquée.</p>
 */
public final class EndFightGarde {

    private static final class_2960 FONCTION = new class_2960("endfight", "tick");
    private static final class_2960 BARRE = new class_2960("minecraft", "miniboss");
    /**
     * Set on the first run of the function while a player is in the End, and never reset, so the
     * log line below appears at most once per server process.
     */
    private static final AtomicBoolean VU = new AtomicBoolean();

    private EndFightGarde() {
    }

    public static void enregistrer() {
        // Registered at the start of each server tick, so the End check runs before that tick's
        // world update.
        ServerTickEvents.START_SERVER_TICK.register(EndFightGarde::tic);
    }

    private static void tic(MinecraftServer serveur) {
        class_3218 end = serveur.method_3847(class_1937.field_25181);
        // A missing End dimension counts like an empty one: the function does not run and only the
        // boss bar is touched.
        if (end == null || end.method_18456().isEmpty()) {
            // Personne dans l'End : on éteint la barre de boss si elle est visible.
            class_3002 barre = serveur.method_3837().method_12971(BARRE);
            // Hidden only if it exists and is visible, so an empty End does not set the flag again
            // every tick.
            if (barre != null && barre.method_14093()) {
                barre.method_14091(false);
            }
            return;
        }
        class_2991 gestion = serveur.method_3740();
        Optional<class_2158> fonction = gestion.method_12905(FONCTION);
        // If the function is not loaded, nothing runs and nothing is logged; the check is repeated
        // next tick.
        if (fonction.isPresent()) {
            gestion.method_12904(fonction.get(), gestion.method_12899());
            if (VU.compareAndSet(false, true)) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-46 fired: endfight:tick runs while a player is in the End");
            }
        }
    }
}
