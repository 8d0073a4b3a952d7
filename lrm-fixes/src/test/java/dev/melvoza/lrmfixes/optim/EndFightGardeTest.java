/*
 * Checks on a server from the shared host that a tick function adding into a scoreboard objective
 * runs only while a player stands in the End, and that a boss bar shows then and hides once the
 * player leaves. The objective, function, bar and player all exist before the first tick, so the
 * first two ticks already see a player in the End.
 */
package dev.melvoza.lrmfixes.optim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melvoza.lrmfixes.Hote;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2158;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3002;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** FIX-46: the end fight's function runs only while a player is in the End. */
class EndFightGardeTest {

    @Test
    void functionRunsWhileAPlayerIsInTheEndAndTheBarHidesAfter() {
        MinecraftServer s = Hote.serveur();
        class_266 o = s.method_3845().method_1168("endfight", class_274.field_1468, class_2561.method_43470("endfight"), class_274.class_275.field_1472);
        // The function adds one to the holder #tic each time it runs, so its score counts the
        // ticks in which it ran.
        s.method_3740().add(new class_2158(new class_2960("endfight", "tick"), List.of("scoreboard players add #tic endfight 1")));
        class_3002 barre = s.method_3837().method_12970(new class_2960("miniboss"), class_2561.method_43470("Miniboss"));
        class_3218 end = s.method_3847(class_1937.field_25181);
        class_3222 j = Hote.joueur(s, end, "Eve");

        // Two ticks with the player in the End: the function runs in both, giving 2, and the bar
        // is visible.
        s.method_3748(() -> true);
        s.method_3748(() -> true);
        assertEquals(2, s.method_3845().method_1180("#tic", o).method_1126());
        assertTrue(barre.method_14093());

        // Sending the player to the default world leaves the End empty, so one more tick must keep
        // the score at 2 and hide the bar.
        j.method_5731(s.method_30002());
        s.method_3748(() -> true);
        assertEquals(2, s.method_3845().method_1180("#tic", o).method_1126());
        assertFalse(barre.method_14093());
    }
}
