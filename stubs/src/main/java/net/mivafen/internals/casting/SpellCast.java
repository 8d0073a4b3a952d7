// Stand-in for Spell Engine's SpellCast (net.spell_engine.internals.casting.SpellCast, here net.mivafen), written from this mod's calls.
package net.mivafen.internals.casting;

public class SpellCast {
    /** The stage of a cast reported with the spell cast event. */
    public enum Action {
        CHANNEL, RELEASE
    }
}
