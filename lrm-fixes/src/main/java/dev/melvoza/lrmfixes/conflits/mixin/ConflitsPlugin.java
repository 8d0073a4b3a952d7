package dev.melvoza.lrmfixes.conflits.mixin;

import dev.melvoza.lrmfixes.LrmFixes;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Plugin des mixins de conflits : chaque mixin ne s'applique que si les mods de son conflit
 * sont charges.
 *
 * <ul>
 *   <li>FIX-21 : Mob AI Tweaks et Amendments.</li>
 *   <li>FIX-22 : Supplementaries et Mob AI Tweaks.</li>
 *   <li>FIX-23 : First Person Model et Sodium.</li>
 *   <li>FIX-39 : Mob AI Tweaks.</li>
 * </ul>
 *
 * <p>Les autres mixins s'appliquent toujours.
 */
public class ConflitsPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    /**
     * Vrai seulement si les deux mods du conflit sont charges ; sinon le saut est journalise.
     */
    private static boolean deux(String fix, String a, String b) {
        // Both checks always run so the skip log can report each mod's state.
        FabricLoader l = FabricLoader.getInstance();
        boolean ca = l.isModLoaded(a);
        boolean cb = l.isModLoaded(b);
        // The skip is logged on every call for that mixin, once per mixin class.
        if (!ca || !cb) {
            LrmFixes.LOGGER.info("[LRM Fixes] {} skipped ({} loaded: {}, {} loaded: {}) - no "
                    + "conflict to repair.", fix, a, ca, b, cb);
        }
        return ca && cb;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Matched by simple class name suffix, so renaming a mixin class silently makes it always
        // apply.
        if (mixinClassName.endsWith(".DragonFireballPoursuiteMixin")) {
            return deux("FIX-21", "mob-ai-tweaks", "amendments");
        }
        if (mixinClassName.endsWith(".ZombieHorseConversionMixin")) {
            return deux("FIX-22", "supplementaries", "mob-ai-tweaks");
        }
        if (mixinClassName.endsWith(".ModelPartCacheMixin")) {
            return deux("FIX-23", "firstperson", "sodium");
        }
        // FIX-39 : ne depend que de Mob AI Tweaks.
        if (mixinClassName.endsWith(".BossBarJoueursMixin")) {
            boolean m = FabricLoader.getInstance().isModLoaded("mob-ai-tweaks");
            if (!m) {
                LrmFixes.LOGGER.info("[LRM Fixes] FIX-39 skipped (mob-ai-tweaks loaded: false) "
                        + "- no conflict to repair.");
            }
            return m;
        }
        // Unlisted mixins, including the payload ceiling fix, are never filtered.
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null means no extra mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
    }
}
