/*
 * Registers an operator command that, for each selected player, builds a Mesure snapshot of
 * offensive and defensive figures and sends it as one formatted line to both the server log and
 * the command source. mesurer adds the main-hand enchantment bonus to base attack, takes the best
 * spell hit, ranged power and heals from PuissanceSorts, and sums the attack of nearby owned
 * summons. It then uses part to work out how many hits of fixed sizes the player's health absorbs.
 * The static sorts flag is set once in enregistrer and read by every later measurement, so spell
 * figures stay at their defaults until enregistrer has run.
 */
package dev.melvoza.lrmfixes.puissance;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1280;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1657;
import net.minecraft.class_1811;
import net.minecraft.class_1890;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6025;
import net.minecraft.class_8046;

public final class Puissance {

    private Puissance() {}

    /**
     * Immutable result of one measurement; detail holds one entry per damaging spell and stays
     * empty when spells are not read or reading them threw.
     */
    public record Mesure(String nom, double attaque, double enchantement, double melee, double vitesse,
                         String sortId, String ecole, double sort,
                         double frappe, double pv, double armure, double robustesse,
                         double protection, int resistance, double part, double encaisse,
                         double encaisse30, double encaisse60,
                         double tir, double invocations, int nbInvoc,
                         double soin, String soinId, double soinParCoup,
                         List<PuissanceSorts.Sort> detail) {}


    /**
     * When false, every spell, ranged and heal reading in mesurer is skipped and those fields keep
     * their 0 or "-" defaults; it is true only when both spell mods are loaded.
     */
    private static boolean sorts;

    public static void enregistrer() {
        FabricLoader loader = FabricLoader.getInstance();
        sorts = loader.isModLoaded("spell_engine") && loader.isModLoaded("spell_power");

        // Command shape is /lrmpuissance <joueurs> [mode]; only the exact word "sorts" turns on
        // per-spell lines, and any other mode word behaves like no mode.
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, env) ->
                dispatcher.register(class_2170.method_9247("lrmpuissance")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.method_9244("joueurs", class_2186.method_9308())
                                .executes(c -> executer(c, false))
                                .then(class_2170.method_9244("mode", StringArgumentType.word())
                                        .executes(c -> executer(
                                                c, "sorts".equals(StringArgumentType.getString(c, "mode"))))))));
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-41 player power: /lrmpuissance registered (spells read: {})", sorts);
    }

    /**
     * Measures each matched player in turn and returns the last one's frappe times 100, rounded,
     * so frappe 7.25 returns 725; if the loop never runs it returns 0.
     */
    private static int executer(CommandContext<class_2168> c, boolean detail)
            throws CommandSyntaxException {
        Collection<class_3222> joueurs = class_2186.method_9312(c, "joueurs");
        int dernier = 0;
        for (class_3222 j : joueurs) {
            Mesure m = mesurer(j);
            String ligne = ligne(m);
            LrmFixes.LOGGER.info(ligne);
            c.getSource().method_9226(() -> class_2561.method_43470(ligne), false);
            if (detail) {
                for (PuissanceSorts.Sort s : m.detail()) {
                    String l = String.format(Locale.ROOT,
                            "LRMPUISSANCE_SORT %s %s ecole=%s coef=%.3f base=%.2f bonus=%.3f crit=%.3f critdeg=%.3f coup=%.2f",
                            m.nom(), s.id(), s.ecole(), s.coefficient(), s.base(), s.bonus(),
                            s.critique(), s.degatsCritiques(), s.coup());
                    LrmFixes.LOGGER.info(l);
                    c.getSource().method_9226(() -> class_2561.method_43470(l), false);
                }
            }
            dernier = (int) Math.round(m.frappe() * 100);
        }
        return dernier;
    }

    public static Mesure mesurer(class_1657 j) {
        double attaque = j.method_26825(class_5134.field_23721);
        // Enchantment damage of the main-hand item, added to base attack to give melee.
        double ench = class_1890.method_8218(j.method_6047(), class_1310.field_6290);
        double melee = attaque + ench;
        double vitesse = j.method_26825(class_5134.field_23723);
        List<PuissanceSorts.Sort> detail = Collections.emptyList();
        String sortId = "-", ecole = "-";
        double sort = 0;
        if (sorts) {
            try {
                detail = PuissanceSorts.sorts(j);
                // Keeps the spell with the largest coup; a tie keeps the earlier one, and with no
                // damaging spells sort stays 0 and both ids stay "-".
                for (PuissanceSorts.Sort s : detail) {
                    if (s.coup() > sort) {
                        sort = s.coup();
                        sortId = s.id();
                        ecole = s.ecole();
                    }
                }
            } catch (RuntimeException | LinkageError e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-41: spells not read for {}: {}",
                        j.method_5477().getString(), e.toString());
            }
        }
        double tir = 0;
        // Ranged power is read only while the main-hand item is a class_1811 and the spell mods
        // are loaded; otherwise tir stays 0.
        if (sorts && j.method_6047().method_7909() instanceof class_1811) {
            try {
                tir = PuissanceSorts.tir(j);
            } catch (RuntimeException | LinkageError e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-41: ranged power not read for {}: {}",
                        j.method_5477().getString(), e.toString());
            }
        }
        // Summons owned by the player within 32 blocks add their attack damage
        double invocations = 0;
        int nbInvoc = 0;
        // The box grows by 32 on every side, so the search area is a cube; the filter drops the
        // player itself and any entity whose proprietaire is not this player.
        for (class_1309 e : j.method_37908().method_8390(class_1309.class,
                j.method_5829().method_1014(32.0), x -> x != j && x.method_5805() && proprietaire(x) == j)) {
            // Only entities that carry the attack attribute are summed and counted in nbInvoc.
            if (e.method_6127().method_27306(class_5134.field_23721)) {
                invocations += e.method_26825(class_5134.field_23721);
                nbInvoc++;
            }
        }
        double soin = 0;
        String soinId = "-";
        double soinParCoup = 0;
        if (sorts) {
            try {
                Object[] s = PuissanceSorts.soin(j);
                soin = (double) s[0];
                soinId = (String) s[1];
                soinParCoup = (double) s[2];
            } catch (RuntimeException | LinkageError e) {
                LrmFixes.LOGGER.warn("[LRM Fixes] FIX-41: heals not read for {}: {}",
                        j.method_5477().getString(), e.toString());
            }
        }
        // Only the strongest of melee, spell and ranged counts, and summons add on top: melee 9,
        // spell 14, ranged 6 and summons 5 give 19.
        double frappe = Math.max(Math.max(melee, sort), tir) + invocations;
        double pv = j.method_6063();
        double armure = j.method_6096();
        double robustesse = j.method_26825(class_5134.field_23725);
        int resistance = 0;
        class_1293 r = j.method_6112(class_1294.field_5907);
        // The amplifier is zero-based, so the first effect level gives resistance 1 and no effect
        // gives 0.
        if (r != null) resistance = r.method_5578() + 1;
        int protection = class_1890.method_8219(j.method_5661(),
            j.method_48923().method_48830());
        // encaisse is how many reference hits fill pv: with pv 20 and part 0.5 each hit lands 5,
        // giving 4. The heavier sizes get their own part because part takes the hit size as an
        // input.
        double part = part(COUP_REF, armure, robustesse, resistance, protection);
        double encaisse = pv / part;
        double encaisse30 = pv / part(COUPS_LOURDS[0], armure, robustesse, resistance, protection);
        double encaisse60 = pv / part(COUPS_LOURDS[1], armure, robustesse, resistance, protection);
        return new Mesure(j.method_5477().getString(), attaque, ench, melee, vitesse, sortId, ecole, sort,
                frappe, pv, armure, robustesse, protection, resistance, part, encaisse,
                encaisse30, encaisse60, tir, invocations, nbInvoc, soin, soinId, soinParCoup, detail);
    }

    /**
     * Returns the owner through whichever of the two interfaces the entity implements, otherwise
     * null, so that entity never matches the player in the summon filter.
     */
    private static class_1297 proprietaire(class_1309 e) {
        if (e instanceof class_6025 t) {
            return t.method_35057();
        }
        if (e instanceof class_8046 o) {
            return o.method_24921();
        }
        return null;
    }

    public static final float COUP_REF = 10.0f;

    /**
     * Index 0 feeds encaisse30 and index 1 feeds encaisse60, so the order matters.
     */
    public static final float[] COUPS_LOURDS = {30.0f, 60.0f};

    // Fraction of a hit of the given size that gets through armor, resistance and protection
    public static double part(float coup, double armure, double robustesse, int resistance, int protection) {
        // The armor and toughness step runs first, then resistance removes 5 of every 25 per
        // level, then protection. Example: a hit of 10 that leaves 8 after armor, at resistance 2,
        // gives 8*15/25 = 4.8, so part is 0.48 before protection.
        float apres = class_1280.method_5496(coup, (float) armure, (float) robustesse);
        if (resistance > 0) {
            // Resistance 5 or more makes the factor zero or negative, and the max clamps the
            // result to 0.
            apres = Math.max(0.0f, apres * (25 - resistance * 5) / 25.0f);
        }
        if (protection > 0) {
            apres = class_1280.method_5497(apres, protection);
        }
        // The 0.0001 floor keeps pv / part finite when nothing gets through.
        return Math.max(0.0001, apres / coup);
    }

    public static String ligne(Mesure m) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the server locale. protection
        // is printed with %.0f because the record stores it as a double.
        return String.format(Locale.ROOT,
                "LRMPUISSANCE %s frappe=%.2f melee=%.2f attaque=%.2f ench=%.2f"
                        + " vitesse=%.3f sort=%.2f sort_id=%s ecole=%s tir=%.2f"
                        + " invocations=%.2f nb_invoc=%d soin=%.2f soin_id=%s soin_par_coup=%.2f"
                        + " encaisse=%.1f encaisse30=%.1f encaisse60=%.1f pv=%.1f"
                        + " armure=%.1f robustesse=%.1f protection=%.0f resistance=%d"
                        + " part=%.3f",
                m.nom(), m.frappe(), m.melee(), m.attaque(), m.enchantement(),
                m.vitesse(), m.sort(), m.sortId(), m.ecole(), m.tir(),
                m.invocations(), m.nbInvoc(), m.soin(), m.soinId(), m.soinParCoup(),
                m.encaisse(), m.encaisse30(), m.encaisse60(), m.pv(),
                m.armure(), m.robustesse(), m.protection(), m.resistance(),
                m.part());
    }
}
