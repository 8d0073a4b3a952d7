/*
 * Reads spell figures for one player from the spell engine and spell power libraries: the
 * strongest damaging impact of each active spell, the best heal, and ranged physical power. Each
 * estimate starts from the school's base power and applies the expected critical gain base * (1 +
 * cc * (cd - 1)), with crit chance clamped to 0..1. Damage and heal estimates then multiply by the
 * impact's spell power coefficient. Only sorts refreshes the player's spell container before
 * reading, while soin reads the active list as it stands. mesurer calls sorts before soin.
 */
package dev.melvoza.lrmfixes.puissance;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.SpellModifiers;
import net.spell_engine.internals.container.SpellContainerSource;
import net.spell_power.api.SpellPower;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

public final class PuissanceSorts {

    private PuissanceSorts() {}

    /**
     * base is power after modifiers and the min/max clamps, critique is the clamped crit chance,
     * and coup is the expected hit.
     */
    public record Sort(String id, String ecole, double coefficient, double base,
                       double critique, double degatsCritiques, double bonus, double coup) {}

    /**
     * Tries the namespaced school id first, then the bare id, and returns 0 if neither is
     * registered. Example: base 8, crit chance 0.2 and crit damage 1.5 give 8 * (1 + 0.2 * 0.5) =
     * 8.8, with no coefficient applied.
     */
    public static double tir(class_1657 joueur) {
        SpellSchool ecole = SpellSchools.getSchool("spell_power:physical_ranged");
        if (ecole == null) ecole = SpellSchools.getSchool("physical_ranged");
        if (ecole == null) return 0;
        SpellPower.Result p = SpellPower.getSpellPower(ecole, joueur);
        double cc = Math.max(0, Math.min(1, p.criticalChance()));
        return p.baseValue() * (1 + cc * (p.criticalDamage() - 1));
    }

    // Returns {best heal, id of that spell, heal per cooldown second summed over spells}
    public static Object[] soin(class_1657 joueur) {
        double meilleur = 0;
        String id = "-";
        double parCoup = 0;
        List<class_6880<Spell>> actifs = SpellContainerSource.activeSpellsOf(joueur);
        // A null list gives the same result as having no heal spells.
        if (actifs == null) return new Object[]{0.0, "-", 0.0};
        for (class_6880<Spell> entree : actifs) {
            Spell sort = entree.comp_349();
            if (sort == null || sort.impacts == null) continue;
            double duSort = 0;
            for (Spell.Impact impact : sort.impacts) {
                if (impact == null || impact.action == null || impact.action.type != Spell.Impact.Action.Type.HEAL) continue;
                if (impact.action.heal == null) continue;
                // An impact without its own school uses the spell's school; if both are null the
                // impact is skipped.
                SpellSchool ecole = impact.school != null ? impact.school : sort.school;
                if (ecole == null) continue;
                SpellPower.Result p = SpellPower.getSpellPower(ecole, joueur);
                double cc = Math.max(0, Math.min(1, p.criticalChance()));
                double v = p.baseValue() * (1 + cc * (p.criticalDamage() - 1)) * impact.action.heal.spell_power_coefficient;
                // duSort keeps the best heal impact within this spell and meilleur the best across
                // all spells; id changes only on a strictly greater value.
                if (v > duSort) duSort = v;
                if (v > meilleur) {
                    meilleur = v;
                    id = entree.method_40230().map(k -> k.method_29177().toString()).orElse("?");
                }
            }
            if (duSort > 0) {
                double recharge = (sort.cost != null && sort.cost.cooldown != null) ? sort.cost.cooldown.duration : 0;
                // Dividing by at least 1 means a spell with no cost, no cooldown or a cooldown
                // under one second counts at full value; a heal of 12 with a 4-second cooldown
                // adds 3.
                parCoup += duSort / Math.max(1, recharge);
            }
        }
        return new Object[]{meilleur, id, parCoup};
    }

    public static List<Sort> sorts(class_1657 joueur) {
        List<Sort> out = new ArrayList<>();
        // Marks the container dirty and calls update before activeSpellsOf, so the list is read
        // after that refresh.
        SpellContainerSource.setDirtyServerSide(joueur);
        SpellContainerSource.update(joueur);
        List<class_6880<Spell>> actifs = SpellContainerSource.activeSpellsOf(joueur);
        if (actifs == null) return out;
        for (class_6880<Spell> entree : actifs) {
            Spell sort = entree.comp_349();
            if (sort == null || sort.impacts == null) continue;
            String id = entree.method_40230().map(k -> k.method_29177().toString()).orElse("?");
            Sort meilleur = null;
            for (Spell.Impact impact : sort.impacts) {
                if (impact == null || impact.action == null) continue;
                if (impact.action.type != Spell.Impact.Action.Type.DAMAGE) continue;
                if (impact.action.damage == null) continue;
                SpellSchool ecole = impact.school != null ? impact.school : sort.school;
                if (ecole == null) continue;
                SpellPower.Result p = SpellPower.getSpellPower(ecole, joueur);
                double bonus = 0;
                double ccBonus = 0;
                double cdBonus = 0;
                List<Spell.Modifier> modifs = null;
                try {
                    // Impact-specific modifiers are tried first, and if that call throws, the
                    // spell-wide list is used. Multipliers and crit bonuses are summed across
                    // modifiers, so two 0.2 multipliers give bonus 0.4.
                    modifs = SpellModifiers.ofImpact(joueur, entree, impact, null);
                } catch (RuntimeException ignore) {
                    modifs = SpellModifiers.of(joueur, entree);
                }
                if (modifs != null) {
                    for (Spell.Modifier m : modifs) {
                        if (m == null || m.power_modifier == null) continue;
                        bonus += m.power_modifier.power_multiplier;
                        ccBonus += m.power_modifier.critical_chance_bonus;
                        cdBonus += m.power_modifier.critical_damage_bonus;
                    }
                }
                double base = p.baseValue() * (1 + bonus);
                // Each bound applies only when it is positive, so a 0 bound means no clamp; power
                // 10 with bonus 0.4 gives 14, cut to 12 when max_power is 12.
                if (impact.action.min_power > 0 && base < impact.action.min_power) {
                    base = impact.action.min_power;
                }
                if (impact.action.max_power > 0 && base > impact.action.max_power) {
                    base = impact.action.max_power;
                }
                // Crit chance includes the modifier bonus before it is clamped, while crit damage
                // is not clamped.
                double cc = Math.max(0, Math.min(1, p.criticalChance() + ccBonus));
                double cd = p.criticalDamage() + cdBonus;
                double coef = impact.action.damage.spell_power_coefficient;
                double coup = base * (1 + cc * (cd - 1)) * coef;
                // Only the impact with the largest coup is kept per spell; equal values keep the
                // first one.
                if (meilleur == null || coup > meilleur.coup()) {
                    meilleur = new Sort(id, ecole.id.toString(), coef, base, cc, cd, bonus, coup);
                }
            }
            if (meilleur != null) out.add(meilleur);
        }
        return out;
    }
}
