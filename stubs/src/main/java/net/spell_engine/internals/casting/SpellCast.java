// Stand-in for Spell Engine's SpellCast, written from this mod's calls.
package net.spell_engine.internals.casting;

public class SpellCast {
    /** The stage of a cast reported with the spell cast event. */
    public enum Action {
        CHANNEL, RELEASE
    }
}
