/*
 * Checks in one long test that Death Knights runs on the current Spell Engine and Spell Power
 * through the grafted legacy API: event forwarding, weapon spell containers from its jar, schools
 * bound to their attribute whichever is registered first, a legacy enchantment with a tag,
 * team-aware allowedToHurt and client animation loading. The steps share state: the schools and
 * the enchantment are set up after Hote.demarrer() and checked again once Hote.serveur() has run,
 * which is when the deferred entry and the tag key appear.
 */
package dev.melvoza.lrmfixes.dkcompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.melvoza.lrmfixes.Hote;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.event.Event;
import net.spell_engine.api.item.AttributeResolver;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.client.animation.AnimationRegistry;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.container.SpellAssignments;
import net.spell_engine.utils.TargetHelper;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;
import net.spell_power.config.EnchantmentsConfig;
import net.spell_power.internals.AmplifierEnchantment.Operation;
import net.spell_power.internals.SchoolFilteredEnchantment;

import org.junit.jupiter.api.Test;

/** FIX-09: Death Knights on the current Spell Engine and Spell Power. */
class DkCompatTest {

    /**
     * Builds an identifier in the death_knights namespace.
     */
    static class_2960 id(String chemin) {
        return new class_2960("death_knights", chemin);
    }

    @Test
    @SuppressWarnings("unchecked")
    void deathKnightsFindsTheLegacyApiAndItsData() throws Exception {
        Hote.demarrer();
        // A cast on Spell Engine's event reaches a listener of the grafted legacy event.
        List<CombatEvents.SpellCast.Args> recus = new ArrayList<>();
        ((Event<CombatEvents.SpellCast>) CombatEvents.class.getField("SPELL_CAST").get(null)).register(recus::add);
        // Fires Spell Engine's own SPELL_CAST event with a RELEASE action for a frost_strike entry
        // holding a bare Spell; the listener above sits on the legacy event, fetched by
        // reflection, so receiving the cast shows the two events are bridged.
        SpellEvents.SPELL_CAST.invoke(l -> l.onSpellCast(new SpellEvents.SpellCast.Args(null, new class_6880.class_6883<>(
                class_5321.method_29179(SpellRegistry.KEY, id("frost_strike")), new Spell()), List.of(), SpellCast.Action.RELEASE, 1)));
        assertEquals(id("frost_strike"), recus.get(0).spell().id());
        // Weapon containers from the Death Knights jar, built-in pack.
        assertEquals(List.of("death_knights:frost_strike"), SpellAssignments.book_containers.get(id("frost_blade")).spell_ids());
        assertEquals(List.of("death_knights:blood_boil"), SpellAssignments.book_containers.get(id("blood_axe")).spell_ids());
        // The compat data must come from exactly one built-in pack with this id, not none and not
        // a duplicate.
        assertEquals(1, ResourceManagerHelperImpl.getBuiltinPacks().stream()
                .filter(p -> p.id().equals(new class_2960("lrm_fixes", "death_knights_compat"))).count());

        // A school registered before its attribute, one after; a legacy enchantment with a tag.
        class_1320 givre = new class_1320("attribute.death_knights.frost", 0);
        // tot is registered while givre is still absent from the attribute registry; tard is
        // registered just after givre is.
        SpellSchool tot = SpellSchools.register(new SpellSchool(id("frost"), givre));
        class_2378.method_10230(class_7923.field_41190, id("frost"), givre);
        SpellSchool tard = SpellSchools.register(new SpellSchool(id("frost_late"), givre));
        assertSame(givre, tard.attributeEntry.comp_349());
        // The legacy public attribute field must also resolve for a school built from a registry
        // entry rather than from the attribute.
        assertSame(givre, SpellSchool.class.getField("attribute").get(new SpellSchool(id("frost_ref"), tard.attributeEntry)));
        assertSame(givre, AttributeResolver.get(id("frost")));
        // Calls the legacy constructor signature by reflection, with a null config and target, an
        // empty slot array and tot as its only school.
        var ench = SchoolFilteredEnchantment.class.getConstructor(class_1887.class_1888.class,
                Operation.class, EnchantmentsConfig.PowerEnchantmentConfig.class, Set.class,
                class_1886.class, class_1304[].class).newInstance(class_1887.class_1888.field_9087,
                Operation.ADD, null, Set.of(tot), null, new class_1304[0]);
        assertEquals(Operation.ADD, SchoolFilteredEnchantment.class.getField("operation").get(ench));
        SchoolFilteredEnchantment.class.getField("tagId").set(ench, id("runeblades"));
        class_2378.method_10230(class_7923.field_41176, id("frost_power"), ench);
        // Before any server runs, a school registered ahead of its attribute has no entry yet; the
        // check after Hote.serveur() shows it gets bound later.
        assertNull(tot.attributeEntry);

        var serveur = Hote.serveur();
        assertSame(givre, tot.attributeEntry.comp_349());
        var tag = SchoolFilteredEnchantment.class.getDeclaredField("requiredTag");
        tag.setAccessible(true);
        // The tagId set before registration must have become a tag key on the registry field_41197
        // with the same id.
        assertEquals(class_6862.method_40092(class_7924.field_41197, id("runeblades")), tag.get(ench));

        // Grafted allowedToHurt: not within a team without friendly fire.
        Supplier<class_1297> entite = () -> new class_1542(serveur.method_30002(), 0, 0, 0, class_1799.field_8037);
        class_1297 a = entite.get(), b = entite.get();
        var equipe = serveur.method_3845().method_1171("dk");
        equipe.method_1135(false);
        // Both entities join team dk by their method_5820 names, after friendly fire was switched
        // off just above.
        serveur.method_3845().method_1172(a.method_5820(), equipe);
        serveur.method_3845().method_1172(b.method_5820(), equipe);
        var blesser = TargetHelper.class.getMethod("allowedToHurt", class_1297.class, class_1297.class);
        assertEquals(false, blesser.invoke(null, a, b));
        // A third entity outside the team may still hurt b, so the refusal for a comes from the
        // shared team, not from the entities themselves.
        assertEquals(true, blesser.invoke(null, entite.get(), b));

        // Client: spell_animations not already loaded are added; a public HashMap.
        Map<String, Integer> fichiers = Map.of("player_animations/slash", 10, "spell_animations/slash", 20, "spell_animations/rune", 30);
        // The finder returns the keys under the asked folder, naming each
        // death_knights:<path>.json and serving JSON with its endTick; spell_animations/slash (20)
        // meets an already loaded player_animations/slash (10), so only rune (30) is added and
        // slash keeps 10.
        AnimationRegistry.load((dossier, filtre) -> fichiers.keySet().stream().filter(f -> f.startsWith(dossier)).collect(Collectors.toMap(
                f -> id(f + ".json"), f -> new class_3298("test", () -> new ByteArrayInputStream(
                        ("{\"emote\":{\"endTick\":" + fichiers.get(f) + "}}").getBytes())))));
        // The field is read by reflection and must be a HashMap instance, not just any Map.
        Map<String, KeyframeAnimation> animations = assertInstanceOf(HashMap.class, AnimationRegistry.class.getField("animations").get(null));
        assertEquals(Map.of("death_knights:slash", 10, "death_knights:rune", 30),
                animations.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().endTick)));
    }
}
