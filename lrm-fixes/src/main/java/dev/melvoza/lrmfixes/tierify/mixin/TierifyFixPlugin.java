package dev.melvoza.lrmfixes.tierify.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Gated activation for the *Tierify integration* fixes (FIX-15, FIX-16).
 *
 * Each mixin is mapped to the mods it needs:
 *   - FIX-15 mixin: dev.melvoza.lrmfixes.tierify.mixin.SpellEngineTierifyMixin -> needs spell_engine + tiered
 *   - FIX-16 mixin: dev.melvoza.lrmfixes.tierify.mixin.TrinketsTierifyMixin    -> needs trinkets + tiered
 * A skipped mixin is logged with the load state of those mods.
 */
public class TierifyFixPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Checked for both mixins; each mixin is applied only when tiered and its own partner mod
        // are loaded.
        boolean tiered = FabricLoader.getInstance().isModLoaded("tiered");
        // Matched by simple class-name suffix, so any mixin not ending in TrinketsTierifyMixin
        // falls through to the FIX-15 branch below.
        if (mixinClassName.endsWith(".TrinketsTierifyMixin")) {
            boolean trinkets = FabricLoader.getInstance().isModLoaded("trinkets");
            // Logs once per target class considered, since Mixin asks for each target of the
            // multi-target trinket mixin.
            if (!trinkets || !tiered) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-16 skipped on {} (trinkets loaded: {}, tiered loaded: {})",
                        targetClassName, trinkets, tiered);
            }
            return trinkets && tiered;
        }
        // SpellEngineTierifyMixin (FIX-15)
        boolean spell = FabricLoader.getInstance().isModLoaded("spell_engine");
        // A skip here is logged without the target name, because this mixin only targets one
        // class.
        if (!spell || !tiered) {
            LrmFixes.LOGGER.info("[LRM Fixes] FIX-15 skipped (spell_engine loaded: {}, tiered loaded: {})", spell, tiered);
        }
        return spell && tiered;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null leaves the mixin list to the JSON config alone.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
