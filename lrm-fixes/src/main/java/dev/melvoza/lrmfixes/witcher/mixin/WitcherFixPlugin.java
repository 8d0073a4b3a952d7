package dev.melvoza.lrmfixes.witcher.mixin;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Gated activation for FIX-13 (Yrden trap crash).
 *
 * <p>The mixins are only applied when {@code witcher_rpg} is loaded. The fix
 * itself rewrites a bytecode sequence inside Witcher RPG's
 * {@code YrdenMagicTrapEntity} before mixins are applied (see {@link #preApply}).
 */
public class WitcherFixPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    // Target class and the intermediary names matched / written by the rewrite.
    private static final String CIBLE = "net.witcher_rpg.entity.YrdenMagicTrapEntity";
    /**
     * Descriptor of the static field's declared type; only getstatic reads of a class_1320 field
     * start a match.
     */
    private static final String ATTRIBUT_DESC = "Lnet/minecraft/class_1320;";
    private static final String ENTREE = "net/minecraft/class_6880";
    private static final String VIVANT = "net/minecraft/class_1309";
    private static final String LIRE_ENTREE = "method_45325";
    /**
     * Exact descriptor of the RegistryEntry overload, so a same-named method with another
     * signature is left alone.
     */
    private static final String LIRE_ENTREE_DESC = "(Lnet/minecraft/class_6880;)D";
    private static final String LIRE_ATTRIBUT = "method_26825";
    /**
     * Same double return as the matched call, so the operand stack after the call is unchanged by
     * the swap.
     */
    private static final String LIRE_ATTRIBUT_DESC = "(Lnet/minecraft/class_1320;)D";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Both FIX-13 and FIX-38 mixins share this gate; without witcher_rpg neither is applied,
        // and preApply never runs.
        return FabricLoader.getInstance().isModLoaded("witcher_rpg");
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    /**
     * Rewrites the attribute reads in Witcher RPG's {@code YrdenMagicTrapEntity}.
     *
     * <p>Matched sequence (Fabric intermediary naming):
     * <pre>
     *   getstatic &lt;field of type class_1320&gt;  // EntityAttribute
     *   checkcast class_6880                     // RegistryEntry
     *   invokevirtual class_1309.method_45325    // getAttributeValue(RegistryEntry)
     * </pre>
     *
     * <p>This rewrite removes the cast and swaps the call to
     * {@code method_26825(class_1320)}, i.e.
     * {@code LivingEntity.getAttributeValue(EntityAttribute)}.
     * Return type is identical ({@code double}).
     * Logs the rewritten methods, or a warning when the pattern is not found.
     */
    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // preApply is called for every target of this config's mixins; only the trap class is
        // rewritten.
        if (!CIBLE.equals(targetClassName)) {
            return;
        }
        int n = 0;
        StringBuilder ou = new StringBuilder();
        for (MethodNode methode : targetClass.methods) {
            int ici = corriger(methode);
            if (ici > 0) {
                n += ici;
                // Builds a summary like "tick x2, onHit x1" for the log line.
                ou.append(ou.length() == 0 ? "" : ", ").append(methode.name).append(" x").append(ici);
            }
        }
        // Zero rewrites across all methods means the expected bytecode shape is absent, so a
        // warning is logged instead.
        if (n > 0) {
            LOGGER.info("[LRM Fixes] FIX-13 fired: {} - {} attribute read(s) rewritten from getAttributeValue(RegistryEntry) to getAttributeValue(EntityAttribute), checkcast removed ({})",
                    targetClassName, n, ou);
        } else {
            // The exact getAttributeValue(RegistryEntry) pattern is gone from the trap class.
            LOGGER.warn("[LRM Fixes] FIX-13: pattern NOT found in {} - nothing changed. Witcher was probably updated: check whether the Yrden trap still crashes, and drop FIX-13 if it does not.",
                    targetClassName);
        }
    }

    /**
     * Scans {@code methode} for the matched sub-sequence and rewrites it in
     * place. Returns the number of rewrites done.
     */
    private static int corriger(MethodNode methode) {
        int n = 0;
        // Walks the live instruction list while editing it; only the checkcast is removed, so the
        // getNext chain stays valid.
        for (AbstractInsnNode insn = methode.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            if (insn instanceof FieldInsnNode champ
                    && champ.getOpcode() == Opcodes.GETSTATIC && ATTRIBUT_DESC.equals(champ.desc)) {
                // Pseudo-instructions between the three real instructions are skipped, so debug
                // labels or line numbers do not break the match.
                if (suivant(champ) instanceof TypeInsnNode cast
                        && cast.getOpcode() == Opcodes.CHECKCAST && ENTREE.equals(cast.desc)) {
                    if (suivant(cast) instanceof MethodInsnNode appel
                            && appel.getOpcode() == Opcodes.INVOKEVIRTUAL
                            && VIVANT.equals(appel.owner)
                            && LIRE_ENTREE.equals(appel.name)
                            && LIRE_ENTREE_DESC.equals(appel.desc)) {
                        // Drop the checkcast entirely: the static field already
                        // holds an EntityAttribute, which is what the retargeted
                        // call takes.
                        methode.instructions.remove(cast);
                        // Only name and descriptor change; owner and opcode stay class_1309 and
                        // INVOKEVIRTUAL, and the getstatic operand already matches the new
                        // parameter.
                        appel.name = LIRE_ATTRIBUT;
                        appel.desc = LIRE_ATTRIBUT_DESC;
                        n++;
                        // Continue scanning after the rewritten call.
                        insn = appel;
                    }
                }
            }
        }
        return n;
    }

    /** Instruction d'après, en ignorant les pseudo-instructions (labels, frames, lignes). */
    private static AbstractInsnNode suivant(AbstractInsnNode insn) {
        // Pseudo-instructions report opcode -1, which the loop skips; returns null at the end of
        // the list.
        AbstractInsnNode s = insn.getNext();
        while (s != null && s.getOpcode() < 0) {
            s = s.getNext();
        }
        return s;
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
