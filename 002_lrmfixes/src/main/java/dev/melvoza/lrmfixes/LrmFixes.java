package dev.melvoza.lrmfixes;

import dev.melvoza.lrmfixes.tune.ShipSpeedConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LRM Fixes entry point: logs which mixins are armed and warns when the ship
 * speed table is empty.
 */
public class LrmFixes implements ModInitializer {

	/**
	 * Also used as the logger name, so every line from this mod shares one logger category.
	 */
	public static final String MOD_ID = "lrm_fixes";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This startup line only says the mixins were registered; each fix logs a second line the
		// first time its handler really runs.
		LOGGER.info("[LRM Fixes] loaded - 4 mixins armed (FIX-03 jobsaddon/fisher ; FIX-04 jobsaddon/brewer ; FIX-06 villager type from Big Globe biomes ; FIX-07 ship speed per biome). FIX-01 and FIX-02 were dropped in 1.0.5: More RPG Classes 1.2.22 replaced the method whose signature kept flipping, and its four dependent mods now all call the new one, so there is nothing left to patch. FIX-05 (worldgen thread sizing) runs earlier, in preLaunch, and logs on its own; it now has an in-game screen under Mod Menu, showing the value in effect next to the one that applies at the next start. Each mixin logs again the first time it actually fires - that second line is the only proof it serves.");

		// si la table est vide l'option ne fait rien du tout - sans erreur
		int n = ShipSpeedConfig.entrees();
		// An empty table leaves every biome lookup returning 0, which fails silently, so this
		// warning is the only sign of it.
		if (n == 0) {
			LOGGER.warn("[LRM Fixes] FIX-07: the ship speed table is EMPTY - no biome will change ship speed. Check config/lrm-fixes-ships.properties.");
		}
	}
}
