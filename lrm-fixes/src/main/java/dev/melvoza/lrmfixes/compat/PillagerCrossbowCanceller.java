package dev.melvoza.lrmfixes.compat;

import com.bawnorton.mixinsquared.api.MixinCanceller;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cancels the PillagerEntityMixin that Ranged Weapon API brings as soon as Mob AI Tweaks is
 * loaded: Mob AI Tweaks rewrites PillagerEntity.getState() and the two cannot coexist (FIX-08).
 * Without Mob AI Tweaks nothing is cancelled and the Ranged Weapon hooks stay intact.
 */
public final class PillagerCrossbowCanceller implements MixinCanceller {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    private static final String MIXIN_RWA =
            "net.fabric_extras.ranged_weapon.mixin.ai.PillagerEntityMixin";

    private static boolean loggedOnce = false;

    @Override
    public boolean shouldCancel(List<String> targetClassNames, String mixinClassName) {
        // Only this one mixin is considered; every other mixin passes through untouched.
        if (!MIXIN_RWA.equals(mixinClassName)) {
            return false;
        }
        if (!FabricLoader.getInstance().isModLoaded("mob-ai-tweaks")) {
            return false;
        }
        // Not synchronised, so the message may appear more than once if several threads ask at the
        // same time; it is only a log.
        if (!loggedOnce) {
            loggedOnce = true;
            LOGGER.info("[LRM Fixes] FIX-08 fired: cancelled {} on {} - it cannot coexist "
                            + "with Mob AI Tweaks, which rewrites PillagerEntity.getState(). "
                            + "Pillagers keep vanilla crossbows and Mob AI Tweaks behaviour; "
                            + "crossbows from other mods are not recognised in their hands.",
                    mixinClassName, targetClassNames);
        }
        // Cancelling drops the whole mixin, so its hooks are absent for the rest of the game.
        return true;
    }
}
