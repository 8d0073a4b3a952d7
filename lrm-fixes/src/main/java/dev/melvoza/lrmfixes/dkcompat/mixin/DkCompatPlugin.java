/*
 * Adds legacy API members to Spell Engine and Spell Power classes by editing their ASM class
 * trees. The empty mixins exist only so that `preApply` runs for their targets, where it
 * dispatches on the class name to a graft method. Each graft first checks whether the member
 * already exists, so a class that already has it is left unchanged. The added bytecode calls
 * `DkCompatHooks` and reads `DkCompatEvents` by internal name, so renaming those classes or
 * changing their method signatures breaks it. `postApply` widens one field on the animation
 * registry.
 */
package dev.melvoza.lrmfixes.dkcompat.mixin;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * FIX-09. Grafts the legacy API members that Death Knights uses onto the Spell Engine and
 * Spell Power classes, only when the target mod is loaded.
 */
public class DkCompatPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");

    /**
     * Slash-separated internal names, as the ASM instructions require; these must match the real
     * class names.
     */
    private static final String HOOKS = "dev/melvoza/lrmfixes/dkcompat/DkCompatHooks";
    private static final String EVENTS = "dev/melvoza/lrmfixes/dkcompat/DkCompatEvents";

    private static final String COMBAT_EVENTS = "net/spell_engine/api/event/CombatEvents";
    private static final String EVENT_DESC = "Lnet/spell_engine/api/event/Event;";
    /**
     * Generic signature kept alongside the raw descriptor, so reflection sees the field as
     * `Event<CombatEvents.SpellCast>`.
     */
    private static final String EVENT_SIG = "Lnet/spell_engine/api/event/Event<Lnet/spell_engine/api/event/"
            + "CombatEvents$SpellCast;>;";
    private static final String ENTITY = "Lnet/minecraft/class_1297;";
    /**
     * Evaluates to `(Lnet/minecraft/class_1297;Lnet/minecraft/class_1297;)Z`: two entity arguments
     * and a boolean result, matching `DkCompatHooks.allowedToHurt`.
     */
    private static final String ALLOWED_TO_HURT_DESC = "(" + ENTITY + ENTITY + ")Z";

    private static final String SPELL_SCHOOL = "net/spell_power/api/SpellSchool";
    private static final String ATTRIBUTE_DESC = "Lnet/minecraft/class_1320;";

    private static final String SCHOOL_FILTERED = "net/spell_power/internals/SchoolFilteredEnchantment";
    private static final String OPERATION_DESC = "Lnet/spell_power/internals/AmplifierEnchantment$Operation;";
    private static final String IDENTIFIER_DESC = "Lnet/minecraft/class_2960;";
    private static final String POWER_CONFIG_DESC = "Lnet/spell_power/config/EnchantmentsConfig"
            + "$PowerEnchantmentConfig;";
    private static final String RARITY_DESC = "Lnet/minecraft/class_1887$class_1888;";
    private static final String TARGET_DESC = "Lnet/minecraft/class_1886;";
    private static final String SLOTS_DESC = "[Lnet/minecraft/class_1304;";

    /**
     * The legacy constructor takes the {@code Operation} and the config directly, the current one
     * takes a {@code Supplier} of the config.
     */
    private static final String LEGACY_CTOR_DESC = "(" + RARITY_DESC + OPERATION_DESC + POWER_CONFIG_DESC
            + "Ljava/util/Set;" + TARGET_DESC + SLOTS_DESC + ")V";
    private static final String MODERN_CTOR_DESC = "(" + RARITY_DESC
            + "Ljava/util/function/Supplier;Ljava/util/Set;" + TARGET_DESC + SLOTS_DESC + ")V";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // No refmap is used; the mixins set `remap = false`.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Mixins on classes of an absent mod are skipped. Targets outside these two packages are
        // always applied.
        if (targetClassName.startsWith("net.spell_engine.")) {
            return FabricLoader.getInstance().isModLoaded("spell_engine");
        }
        if (targetClassName.startsWith("net.spell_power.")) {
            return FabricLoader.getInstance().isModLoaded("spell_power");
        }
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // No extra mixins beyond those in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // Matches on the dotted class name; any other target gets no graft.
        switch (targetClassName) {
            case "net.spell_engine.api.event.CombatEvents" -> addSpellCastField(targetClass);
            case "net.spell_engine.utils.TargetHelper" -> addAllowedToHurt(targetClass);
            case "net.spell_power.api.SpellSchool" -> addSchoolAttribute(targetClass);
            case "net.spell_power.internals.SchoolFilteredEnchantment" -> addLegacyEnchantmentMembers(targetClass);
            default -> {
            }
        }
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // Clears the private and protected bits, then sets the public bit. For example, private
        // static (0x000A) becomes 0x0008, then public static (0x0009).
        if ("net.spell_engine.client.animation.AnimationRegistry".equals(targetClassName)) {
            for (FieldNode field : targetClass.fields) {
                if ("animations".equals(field.name)) {
                    field.access = field.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
                    LOGGER.info("[LRM Fixes] FIX-09 AnimationRegistry.animations made public (read by Death Knights)");
                }
            }
        }
    }

    private static boolean hasField(ClassNode node, String name) {
        return node.fields.stream().anyMatch(f -> f.name.equals(name));
    }

    /**
     * Matches both name and descriptor, so an overload with another descriptor does not count.
     */
    private static boolean hasMethod(ClassNode node, String name, String desc) {
        return node.methods.stream().anyMatch(m -> m.name.equals(name) && m.desc.equals(desc));
    }

    /**
     * Adds a public static final {@code SPELL_CAST} field to {@code CombatEvents} and sets it from
     * {@code DkCompatEvents.SPELL_CAST} at the start of {@code <clinit>}, creating one if needed.
     */
    private static void addSpellCastField(ClassNode node) {
        if (hasField(node, "SPELL_CAST")) {
            return;
        }
        // The field starts with no value; it is only assigned by the instructions added to
        // `<clinit>` below.
        node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL,
                "SPELL_CAST", EVENT_DESC, EVENT_SIG, null));

        MethodNode clinit = node.methods.stream().filter(m -> m.name.equals("<clinit>"))
                .findFirst().orElse(null);
        InsnList init = new InsnList();
        // Copies the reference rather than creating a new event, so `CombatEvents.SPELL_CAST` and
        // `DkCompatEvents.SPELL_CAST` are the same object. Listeners that Death Knights adds
        // through the legacy field are therefore seen by the `isListened` check in `DkCompat`.
        init.add(new FieldInsnNode(Opcodes.GETSTATIC, EVENTS, "SPELL_CAST", EVENT_DESC));
        init.add(new FieldInsnNode(Opcodes.PUTSTATIC, COMBAT_EVENTS, "SPELL_CAST", EVENT_DESC));
        if (clinit == null) {
            clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
            // A newly created `<clinit>` needs its own RETURN.
            init.add(new InsnNode(Opcodes.RETURN));
            clinit.instructions.add(init);
            // Only one reference is on the stack at a time.
            clinit.maxStack = 1;
            node.methods.add(clinit);
        } else {
            // Inserted at the start, so the field is set before any existing static initializer
            // code can read it.
            clinit.instructions.insert(init);
            clinit.maxStack = Math.max(clinit.maxStack, 1);
        }
        LOGGER.info("[LRM Fixes] FIX-09 CombatEvents.SPELL_CAST grafted");
    }

    /** Adds {@code TargetHelper.allowedToHurt}, which forwards to {@link HOOKS}' friendly fire check. */
    private static void addAllowedToHurt(ClassNode node) {
        if (hasMethod(node, "allowedToHurt", ALLOWED_TO_HURT_DESC)) {
            return;
        }
        MethodNode method = new MethodNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC,
                "allowedToHurt", ALLOWED_TO_HURT_DESC, null, null);
        // The method is static, so locals 0 and 1 are the two entity arguments.
        method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1));
        method.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS,
                "allowedToHurt", ALLOWED_TO_HURT_DESC, false));
        method.instructions.add(new InsnNode(Opcodes.IRETURN));
        // At most two references are on the stack, and two argument slots are used.
        method.maxStack = 2;
        method.maxLocals = 2;
        node.methods.add(method);
        LOGGER.info("[LRM Fixes] FIX-09 TargetHelper.allowedToHurt grafted");
    }

    /**
     * Adds a public {@code attribute} field to {@code SpellSchool} and sets it from
     * {@code DkCompatHooks.attributeOf(this)} before every return of every constructor.
     */
    private static void addSchoolAttribute(ClassNode node) {
        if (hasField(node, "attribute")) {
            return;
        }
        // An instance field that is not final, since it is written after construction logic runs.
        node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "attribute", ATTRIBUTE_DESC, null, null));

        // Evaluates to `Lnet/spell_power/api/SpellSchool;`, used to build the `attributeOf`
        // descriptor.
        String schoolDesc = Type.getObjectType(SPELL_SCHOOL).getDescriptor();
        int ctors = 0;
        for (MethodNode method : node.methods) {
            if (!method.name.equals("<init>")) {
                continue;
            }
            // Iterates a snapshot array, so inserting instructions does not disturb the loop. A
            // constructor with two RETURNs gets the assignment twice.
            for (AbstractInsnNode insn : method.instructions.toArray()) {
                if (insn.getOpcode() == Opcodes.RETURN) {
                    InsnList set = new InsnList();
                    // `this` is loaded twice: once as the PUTFIELD target and once as the
                    // `attributeOf` argument, which gives the stack depth of 2 set below.
                    set.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    set.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    set.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "attributeOf",
                            "(" + schoolDesc + ")" + ATTRIBUTE_DESC, false));
                    set.add(new FieldInsnNode(Opcodes.PUTFIELD, SPELL_SCHOOL, "attribute", ATTRIBUTE_DESC));
                    method.instructions.insertBefore(insn, set);
                }
            }
            method.maxStack = Math.max(method.maxStack, 2);
            // Counts constructors, not the returns patched in them.
            ctors++;
        }
        LOGGER.info("[LRM Fixes] FIX-09 SpellSchool.attribute grafted ({} constructors)", ctors);
    }

    /**
     * Adds the legacy {@code operation} and {@code tagId} fields to
     * {@code SchoolFilteredEnchantment}, and the legacy constructor that delegates to the current one.
     */
    private static void addLegacyEnchantmentMembers(ClassNode node) {
        // The fields are added even when the constructor graft below is skipped.
        if (!hasField(node, "operation")) {
            node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "operation", OPERATION_DESC, null, null));
        }
        if (!hasField(node, "tagId")) {
            node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "tagId", IDENTIFIER_DESC, null, null));
        }

        if (hasMethod(node, "<init>", LEGACY_CTOR_DESC)) {
            return;
        }
        // Without the current constructor there is nothing to delegate to, so only the fields are
        // added.
        if (!hasMethod(node, "<init>", MODERN_CTOR_DESC)) {
            LOGGER.error("[LRM Fixes] FIX-09 SchoolFilteredEnchantment 1.6 constructor not found ({}), 0.12 constructor NOT grafted",
                    MODERN_CTOR_DESC);
            return;
        }

        // locals: 0 this, 1 rarity, 2 operation, 3 config, 4 set, 5 target, 6 slots
        // this(rarity, legacyEnchantmentConfig(config), set, target, slots); this.operation = operation;
        MethodNode ctor = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", LEGACY_CTOR_DESC, null, null);
        InsnList c = ctor.instructions;
        c.add(new VarInsnNode(Opcodes.ALOAD, 0));
        c.add(new VarInsnNode(Opcodes.ALOAD, 1));
        // Local 2, the operation, is skipped here and stored after the delegating call.
        c.add(new VarInsnNode(Opcodes.ALOAD, 3));
        c.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "legacyEnchantmentConfig",
                "(" + POWER_CONFIG_DESC + ")Ljava/util/function/Supplier;", false));
        c.add(new VarInsnNode(Opcodes.ALOAD, 4));
        c.add(new VarInsnNode(Opcodes.ALOAD, 5));
        c.add(new VarInsnNode(Opcodes.ALOAD, 6));
        // INVOKESPECIAL on this class's own constructor delegates, in the same way as `this(...)`.
        c.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, SCHOOL_FILTERED, "<init>", MODERN_CTOR_DESC, false));
        c.add(new VarInsnNode(Opcodes.ALOAD, 0));
        c.add(new VarInsnNode(Opcodes.ALOAD, 2));
        c.add(new FieldInsnNode(Opcodes.PUTFIELD, SCHOOL_FILTERED, "operation", OPERATION_DESC));
        c.add(new InsnNode(Opcodes.RETURN));
        // The peak stack is six values: this, rarity, supplier, set, target and slots, just before
        // the invoke.
        ctor.maxStack = 6;
        // Seven locals: `this` plus the six parameters.
        ctor.maxLocals = 7;
        node.methods.add(ctor);
        LOGGER.info("[LRM Fixes] FIX-09 SchoolFilteredEnchantment: 0.12 constructor and operation/tagId fields grafted");
    }
}
