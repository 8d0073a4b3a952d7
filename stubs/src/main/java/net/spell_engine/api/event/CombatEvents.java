// Stand-in for Spell Engine's CombatEvents, written from this mod's calls.
package net.spell_engine.api.event;

/**
 * Holds no event of its own: the legacy {@code SPELL_CAST} field is grafted by the mod's DkCompatPlugin.
 * The nested {@code SpellCast} only names the member type; its class file is the mod's own
 * {@code CombatEvents$SpellCast} (this stand-in's one is left out of the stubs jar).
 */
public class CombatEvents {
    public interface SpellCast {
    }
}
