/*
 * Fabric mod entry point: at initialization it logs a fixed summary of the patches, warns when the
 * ship speed table is empty, then turns on each optional feature only when the mods or Fabric API
 * modules it depends on are loaded. Features are registered in the order of the checks below. The
 * two compat inits receive this mod's own container, looked up by MOD_ID.
 */
package dev.melvoza.lrmfixes;

import dev.melvoza.lrmfixes.tune.ShipSpeedConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LrmFixes implements ModInitializer {

    public static final String MOD_ID = "lrm_fixes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The message is fixed text; nothing here checks that the listed mixins were actually
        // applied.
        LOGGER.info("[LRM Fixes] loaded - 11 mixins armed, plus 3 on the client ("
                + "FIX-19 It Takes a Pillage clay golem model built from its registered layer, so resource packs"
                + " can animate it ; "
                + "FIX-36 the player's options.txt copied after each save, merged back in preLaunch when a pack"
                + " update replaces the file ; "
                + "FIX-03 jobsaddon/fisher ; FIX-04 jobsaddon/brewer ; FIX-25 shift-click out of a brewing stand"
                + " or a Farmer's Delight cooking pot hands the taken stack, not the emptied slot"
                + " ; FIX-06 villager type from Big Globe biomes ; FIX-07 ship speed per biome ; FIX-11 Some More"
                + " Blocks fully oxidized copper ; FIX-12 two spell sounds Spell Engine 1.10.10 does not register"
                + " ; FIX-14 health brought down to max health when a max health modifier goes away"
                + " ; FIX-40 Serene Seasons: a crop in an infertile (underground) biome that sees the sky follows the seasons"
                + " ; FIX-17 Spell Engine hitbox test, and Better Combat weapon hitbox test on the client,"
                + " no longer treat a signed-zero axis as separating"
                + "). FIX-13 (Witcher Yrden trap reading its attribute as a RegistryEntry) rewrites three"
                + " instructions while the class loads and logs \"FIX-13 fired\" right then."
                + " Mixin conflicts between mods (lrm-fixes-conflits.mixins.json, each only when both mods are"
                + " loaded): FIX-20 client accepts mod data packets up to 8 MiB (Tierify's tier list, over 1 MiB,"
                + " kicked players from dedicated servers) ; FIX-21 Mob AI Tweaks dragon fireball homing,"
                + " lost behind Amendments ; FIX-22 Supplementaries zombie horse cure time saved again, lost"
                + " behind Mob AI Tweaks ; FIX-23 Sodium entity renderer reads the game's hidden flag again,"
                + " lost behind First Person Model. FIX-08 (Ranged Weapon API pillager mixin vs Mob AI Tweaks)"
                + " is not a mixin: MixinSquared applies it while loading, and it logs \"FIX-08 fired\" when it"
                + " cancels. FIX-01 and FIX-02 were dropped in 1.0.5: More RPG Classes 1.2.22 replaced the"
                + " method whose signature kept flipping, and its four dependent mods now all call the new one,"
                + " so there is nothing left to patch. FIX-05 (worldgen thread sizing) runs earlier, in"
                + " preLaunch, and logs on its own; it now has an in-game screen under Mod Menu, showing the"
                + " value in effect next to the one that applies at the next start. Each mixin logs again the"
                + " first time it actually fires - that second line is the only proof it serves.");

        // A count of zero only logs a warning; startup continues and every other feature below is
        // still registered.
        if (ShipSpeedConfig.entrees() == 0) {
            LOGGER.warn("[LRM Fixes] FIX-07: the ship speed table is EMPTY - no biome will change ship"
                + " speed. Check config/lrm-fixes-ships.properties.");
        }

        net.fabricmc.loader.api.FabricLoader loader =
                net.fabricmc.loader.api.FabricLoader.getInstance();
        // This compat needs both spell_engine and spell_power; if this mod's own container is not
        // found, orElseThrow throws and initialization stops.
        if (loader.isModLoaded("spell_engine") && loader.isModLoaded("spell_power")) {
            dev.melvoza.lrmfixes.dkcompat.DkCompat.init(
                loader.getModContainer(MOD_ID).orElseThrow());
        }
        // Gated on spell_engine alone, so this compat can run even when spell_power is absent and
        // DkCompat was skipped.
        if (loader.isModLoaded("spell_engine")) {
            dev.melvoza.lrmfixes.druidcompat.DruidCompat.init(
                loader.getModContainer(MOD_ID).orElseThrow());
        }
        if (loader.isModLoaded("jobsaddon")) {
            dev.melvoza.lrmfixes.metiers.Bareme.enregistrer();
        }
        // Puissance des joueurs : si Fabric Command Api v2 est présent.
        if (loader.isModLoaded("fabric-command-api-v2")) {
            // Without the Fabric command API module this registration is skipped entirely.
            dev.melvoza.lrmfixes.puissance.Puissance.enregistrer();
        }
        // FIX-42 ajustement des monstres : si Fabric Lifecycle Events est present.
        if (loader.isModLoaded("fabric-lifecycle-events-v1")) {
            // Ajustement.enregistrer loads ConfigAjustement and returns early if active=false or
            // the mob table fails to load. Otherwise it hooks END_SERVER_TICK: player records
            // refresh every 100 ticks, and the mob pass runs when tick % 20 == 3 (ticks 3, 23,
            // 43…), so the two never share a tick.
            dev.melvoza.lrmfixes.ajustement.Ajustement.enregistrer();
        }
        if (loader.isModLoaded("fabric-resource-loader-v0")) {
            dev.melvoza.lrmfixes.structures.StructuresCoffres.enregistrer();
        }
        // Same module check as FIX-42 but a separate block, so EndFightGarde registers even when
        // FIX-42 disabled itself in its own config.
        if (loader.isModLoaded("fabric-lifecycle-events-v1")) {
            dev.melvoza.lrmfixes.optim.EndFightGarde.enregistrer();
        }
    }
}
