// Stand-in for Ranged Weapon API's pillager support (net.fabric_extras.ranged_weapon), written for this mod's FIX-08 canceller.
package net.fabric_extras.ranged_weapon.api;

/** Counts the pillager state checks that went through Ranged Weapon API's PillagerEntityMixin. */
public final class PillagerHooks {

    public static volatile int stateChecks;
}
