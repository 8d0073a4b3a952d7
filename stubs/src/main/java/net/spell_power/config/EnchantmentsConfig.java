// Stand-in for Spell Power's EnchantmentsConfig (net.spell_power.config.EnchantmentsConfig), written from this mod's calls.
package net.spell_power.config;

public class EnchantmentsConfig {
    /** The config of one spell power enchantment (defaults only in this stand-in). */
    public static class PowerEnchantmentConfig {
        public PowerEnchantmentConfig() {
        }
    }
}
