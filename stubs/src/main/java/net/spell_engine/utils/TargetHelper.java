// Stand-in for Spell Engine's TargetHelper, written from this mod's calls.
package net.spell_engine.utils;

/**
 * Target of the mod's TargetHelperMixin; the legacy {@code allowedToHurt(Entity, Entity)} is grafted onto it by
 * DkCompatPlugin, so it is not declared here.
 */
public class TargetHelper {
}
