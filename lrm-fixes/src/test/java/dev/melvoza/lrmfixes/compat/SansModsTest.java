package dev.melvoza.lrmfixes.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import dev.melvoza.lrmfixes.Hote;

import net.fabric_extras.ranged_weapon.api.PillagerHooks;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;
import net.witcher_rpg.entity.YrdenMagicTrapEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-08 and the plugins' gates: a fix stands aside, and its target stays as it was, when a mod of its conflict is absent. */
class SansModsTest {

    /** The pillager state checks seen by Ranged Weapon API's mixin during one getState. */
    static int verifications() {
        // Counting the difference around one call isolates this getState from checks made earlier.
        int avant = PillagerHooks.stateChecks;
        new class_1604(null, null).method_6990();
        return PillagerHooks.stateChecks - avant;
    }

    @Test
    void fix08RangedWeaponPillagerMixinCancelledWithMobAiTweaks() {
        Hote.demarrer();
        // With Mob AI Tweaks loaded, FIX-08 cancels the pillager mixin, so no check runs. The
        // child JVM below, without it, sees 1.
        assertEquals(0, verifications());
    }

    @Test
    void withoutTheirModsTheFixesStandAside(@TempDir Path jeu) throws Exception {
        // The mod set is fixed when entrypoints run, and this JVM's have already run, so the
        // absent mods need a new JVM.
        String log = Hote.lancer(Sans.class.getName(), jeu, "lrm.absentMods=mob-ai-tweaks,witcher_rpg,sodium");
        for (String s : List.of("FIX-21 skipped", "FIX-22 skipped", "FIX-23 skipped", "FIX-39 skipped", "pillager checks=1",
                "same boss bar players=true", "yrden null throws=true", "game-hidden part reads hidden=false")) {
            assertTrue(log.contains(s), s + "\n" + log);
        }
    }

    /** Run in the other JVM, without Mob AI Tweaks, Witcher RPG and Sodium. */
    static final class Sans {
        public static void main(String[] args) throws Exception {
            Launcher.launch();
            System.out.println("pillager checks=" + verifications());
            class_3213 barre = new class_3213(class_2561.method_43470("boss"));
            // Same object on both calls means FIX-39 stood aside. fix39BossBarPlayersAreACopy
            // relies on getting a copy.
            System.out.println("same boss bar players=" + (barre.method_14092() == barre.method_14092()));
            boolean leve = false;
            try {
                // With witcher_rpg absent, a null argument must still throw, as the unpatched
                // method does.
                new YrdenMagicTrapEntity(null, null).isProtected(null);
            } catch (NullPointerException e) {
                leve = true;
            }
            System.out.println("yrden null throws=" + leve);
            class_630 partie = new class_630(java.util.Map.of());
            partie.field_38456 = true;
            // Without Sodium, a part the game hid reads false here, where
            // fix23APartTheGameHidReadsHidden expects true.
            System.out.println("game-hidden part reads hidden=" + class_630.class.getMethod("isHidden").invoke(partie));
            System.exit(0);
        }
    }
}
