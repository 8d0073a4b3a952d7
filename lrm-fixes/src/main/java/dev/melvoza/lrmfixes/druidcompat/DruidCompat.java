package dev.melvoza.lrmfixes.druidcompat;

import java.util.HashMap;
import java.util.List;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.spell_engine.api.effect.Effects;
import net.spell_engine.api.effect.Synchronized;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FIX-10 — when Druids is loaded without Skill Tree, registers the {@code natures_grasp}
 * status effect Druids expects from Skill Tree, along with a built-in resource pack.
 */
public final class DruidCompat {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    private DruidCompat() {
    }

    /** Druids present, Skill Tree absent — otherwise it is not our business. */
    public static boolean needed() {
        // Both checks go through the mod loader, so the answer depends only on which mods are
        // present.
        FabricLoader loader = FabricLoader.getInstance();
        return loader.isModLoaded("druids") && !loader.isModLoaded("skill_tree_rpgs");
    }

    /**
     * Registers and configures the natures_grasp effect and the built-in
     * {@code lrm_fixes:druids_compat} pack; does nothing when {@link #needed()} is false.
     */
    public static void init(ModContainer lrmFixes) {
        if (!needed()) {
            LOGGER.info("[LRM Fixes] FIX-10: nothing to do (Druids {} , Skill Tree {}).",
                    FabricLoader.getInstance().isModLoaded("druids") ? "present" : "absent",
                    FabricLoader.getInstance().isModLoaded("skill_tree_rpgs") ? "present" : "absent");
            return;
        }

        // The effect is marked as synchronized before registration, so the setting is already in
        // place when it is registered.
        Synchronized.configure(NaturesGrasp.ENTRY.effect, true);

        // The second argument is an empty map, so no per-id config overrides are applied.
        Effects.register(List.of(NaturesGrasp.ENTRY), new HashMap<>());

        // Reads back the id under which the effect actually landed, so the log can show it next to
        // the expected ID.
        class_2960 registered = class_7923.field_41174.method_10221(NaturesGrasp.ENTRY.effect);
        // The pack is always enabled; when registration fails the method returns false and only
        // the log reports it, nothing else reacts.
        boolean pack = ResourceManagerHelper.registerBuiltinResourcePack(
                new class_2960("lrm_fixes", "druids_compat"), lrmFixes,
                ResourcePackActivationType.ALWAYS_ENABLED);

        LOGGER.info(
                "[LRM Fixes] FIX-10: Druids without Skill Tree - status effect {} registered as {}, built-in pack {} (Druids skill tree emptied, effect name and icon).",
                NaturesGrasp.ID, registered, pack ? "registered" : "NOT registered");
    }
}
