/*
 * Bridges Spell Engine's current cast event to the legacy one and adapts Death Knights data at
 * startup. At init it registers a listener that rebuilds each cast's arguments as legacy
 * `CombatEvents.SpellCast.Args` and hands them to `DkCompatEvents.SPELL_CAST`. It also schedules,
 * for server start, two steps that read members added by `DkCompatPlugin`: school linking, then
 * enchantment tag setup. These steps are registered before the mod check, so they stay active
 * without Death Knights. Only when `death_knights` is loaded does it read the weapon spell
 * containers from that jar and register the built-in data pack.
 */
package dev.melvoza.lrmfixes.dkcompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.SpellInfo;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.container.SpellContainers;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.internals.container.SpellAssignments;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;
import net.spell_power.internals.SchoolFilteredEnchantment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FIX-09. Runs Death Knights on Spell Engine 1.10: bridges the legacy {@code SPELL_CAST} event,
 * sets the Death Knights weapon spell containers and registers the built-in data pack.
 */
public final class DkCompat {

    private static final Logger LOGGER = LoggerFactory.getLogger("lrm_fixes");
    /**
     * Serves both as the mod id for the loader checks and as the namespace of every item id built
     * in `registerWeaponContainers`.
     */
    private static final String DK = "death_knights";

    private DkCompat() {
    }

    /**
     * Expects to be called once at mod init; a second call would register the cast listener and
     * the server-start listener again, so every cast would be forwarded twice. `lrmFixes` is the
     * container that supplies the built-in pack.
     */
    public static void init(ModContainer lrmFixes) {
        registerSpellCastBridge();

        // Deferred to server start so that schools whose attribute was registered after the school
        // was built can still be linked, and so that the enchantment registry is filled when it is
        // walked.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            linkPendingSchools();
            applyLegacyEnchantmentTags();
        });

        // The early return skips only the containers and the pack; the listeners registered above
        // remain in place.
        if (!FabricLoader.getInstance().isModLoaded(DK)) {
            LOGGER.info("[LRM Fixes] FIX-09: Death Knights not installed - only the Spell Power "
                    + "school link and the legacy API classes are active, no Death Knights data is added.");
            return;
        }

        int weapons = registerWeaponContainers();
        // Returns false when the pack cannot be registered, which the log below reports as NOT
        // registered. `ALWAYS_ENABLED` means players cannot switch it off.
        boolean pack = ResourceManagerHelper.registerBuiltinResourcePack(
                new class_2960("lrm_fixes", "death_knights_compat"),
                lrmFixes, ResourcePackActivationType.ALWAYS_ENABLED);
        LOGGER.info("[LRM Fixes] FIX-09: Death Knights on Spell Engine 1.10 - SPELL_CAST bridge "
                + "registered, {} weapon spell containers set, built-in data pack {}.",
                weapons, pack ? "registered" : "NOT registered");
    }

    /**
     * Forwards Spell Engine's {@code SpellEvents.SPELL_CAST} to the legacy
     * {@code CombatEvents.SPELL_CAST}, only while the legacy event has listeners.
     */
    private static void registerSpellCastBridge() {
        // This runs on every cast, so the listener check comes first and skips building the
        // arguments when nobody listens on the legacy event.
        SpellEvents.SPELL_CAST.register(args -> {
            if (!DkCompatEvents.SPELL_CAST.isListened()) {
                return;
            }
            // A spell holder with no registry key is skipped, because `SpellInfo` needs the
            // spell's id.
            Optional<class_5321<Spell>> key = args.spell().method_40230();
            if (key.isEmpty()) {
                return;
            }
            // Pairs the spell value with the id taken from its key.
            SpellInfo info = new SpellInfo(args.spell().comp_349(), key.get().method_29177());
            CombatEvents.SpellCast.Args legacy = new CombatEvents.SpellCast.Args(
                    args.caster(), info, args.targets(), args.action(), args.progress());
            // Every legacy listener receives the same `Args` object.
            DkCompatEvents.SPELL_CAST.invoke(listener -> listener.onSpellCast(legacy));
        });
    }

    /**
     * Returns how many JSON files were stored as containers. Each file's name without `.json`
     * becomes the item path under the `death_knights` namespace; for example, `sword.json` maps to
     * `death_knights:sword`.
     */
    private static int registerWeaponContainers() {
        Optional<ModContainer> dk = FabricLoader.getInstance().getModContainer(DK);
        Optional<Path> dir = dk.flatMap(c -> c.findPath("data/death_knights/spell_assignments"));
        if (dir.isEmpty()) {
            LOGGER.warn("[LRM Fixes] FIX-09: no spell_assignments folder in the Death Knights jar - weapons get no spell");
            return 0;
        }
        int count = 0;
        // try-with-resources closes the directory stream.
        try (var files = Files.list(dir.get())) {
            // Files not ending in `.json` are ignored.
            for (Path file : files.filter(p -> p.getFileName().toString().endsWith(".json")).toList()) {
                String name = file.getFileName().toString();
                class_2960 itemId = new class_2960(DK, name.substring(0, name.length() - ".json".length()));
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    List<class_2960> spells = new ArrayList<>();
                    // A file without `spell_ids` still produces a container, with an empty spell
                    // list.
                    if (root.has("spell_ids")) {
                        for (JsonElement e : root.getAsJsonArray("spell_ids")) {
                            spells.add(new class_2960(e.getAsString()));
                        }
                    }
                    // A missing `is_proxy` counts as false.
                    boolean proxy = root.has("is_proxy") && root.get("is_proxy").getAsBoolean();
                    // Proxy files get a melee weapon container carrying the ids. All other files
                    // get a container of content type NONE, holding the ids as strings.
                    SpellContainer container = proxy
                            ? SpellContainers.forMeleeWeapon().withSpellIds(spells)
                            : new SpellContainer(SpellContainer.ContentType.NONE, "", "", 0,
                                    spells.stream().map(class_2960::toString).toList());
                    // `put` replaces any container already stored for the same item id.
                    SpellAssignments.book_containers.put(itemId, container);
                    count++;
                }
            }
        } catch (IOException | RuntimeException e) {
            // A single catch covers the whole loop, so a malformed file, such as a root that is
            // not an object, ends processing of the remaining files. `count` then holds only the
            // files stored before the failure.
            LOGGER.error("[LRM Fixes] FIX-09: could not read the Death Knights spell_assignments", e);
        }
        return count;
    }

    /**
     * Links spell schools that own an attribute but have no attribute entry yet, see
     * {@link DkCompatHooks#linkLateSchool}. Runs at server start.
     */
    private static void linkPendingSchools() {
        // Only schools that own an attribute but have no entry yet are handled; all others are
        // left unchanged.
        for (SpellSchool school : SpellSchools.all()) {
            if (school.attributeEntry == null && school.ownedAttribute() != null) {
                DkCompatHooks.linkLateSchool(school);
                // The entry is still null when the registry lookup found nothing or threw;
                // `linkLateSchool` has already logged a throw.
                if (school.attributeEntry == null) {
                    LOGGER.warn("[LRM Fixes] FIX-09: spell school {} owns an attribute that is not "
                            + "registered - its spell power cannot be computed", school.id);
                }
            }
        }
    }

    /**
     * Makes every {@code SchoolFilteredEnchantment} require the item tag stored in its grafted
     * {@code tagId} field. Runs at server start, when the registries are filled.
     */
    private static void applyLegacyEnchantmentTags() {
        Field tagField;
        try {
            // Reflection is needed because `tagId` is added to the bytecode at load time and does
            // not exist at compile time. `getField` only finds public fields, which the added
            // field is.
            tagField = SchoolFilteredEnchantment.class.getField("tagId");
        } catch (NoSuchFieldException e) {
            LOGGER.error("[LRM Fixes] FIX-09: field tagId was not grafted on SchoolFilteredEnchantment - the mixin plugin did not run");
            return;
        }
        for (class_1887 enchantment : class_7923.field_41176) {
            if (!(enchantment instanceof SchoolFilteredEnchantment filtered)) {
                continue;
            }
            try {
                // The pattern match skips enchantments whose `tagId` is null. The id is turned
                // into a tag key of the registry named by `field_41197`.
                if (tagField.get(filtered) instanceof class_2960 id) {
                    filtered.requireTag(class_6862.method_40092(class_7924.field_41197, id));
                    LOGGER.info("[LRM Fixes] FIX-09: {} now requires item tag {}",
                            class_7923.field_41176.method_10221(enchantment), id);
                }
            } catch (IllegalAccessException e) {
                LOGGER.error("[LRM Fixes] FIX-09: could not read tagId", e);
            }
        }
    }
}
