// Stand-in for Spell Engine's Spell, written from this mod's calls.
package net.spell_engine.api.spell;

import java.util.List;

import net.spell_power.api.SpellSchool;

/** Spell data as Spell Engine reads it from JSON: plain public fields. */
public class Spell {
    public SpellSchool school;
    public Cost cost = new Cost();
    public List<Impact> impacts = List.of();
    /** Modifiers this spell (a passive) applies to the spells whose id matches {@code spell_pattern}. */
    public List<Modifier> modifiers = List.of();

    public static class Cost {
        public Cooldown cooldown = new Cooldown();

        public static class Cooldown {
            /** Seconds. */
            public float duration = 0;
        }
    }

    public static class Impact {
        /** Overrides the spell's school for this impact when set. */
        public SpellSchool school;
        public Action action;

        public static class Action {
            public Type type;
            /** 0 means no bound. */
            public float min_power = 0;
            public float max_power = 0;
            public Damage damage;
            public Heal heal;

            public enum Type {
                DAMAGE, HEAL
            }

            public static class Damage {
                public float spell_power_coefficient = 1;
            }

            public static class Heal {
                public float spell_power_coefficient = 1;
            }
        }
    }

    public static class Modifier {
        /** Regular expression matched against the full id of the modified spell. */
        public String spell_pattern;
        public PowerModifier power_modifier;
    }

    public static class PowerModifier {
        public float power_multiplier = 0;
        public float critical_chance_bonus = 0;
        public float critical_damage_bonus = 0;
    }
}
