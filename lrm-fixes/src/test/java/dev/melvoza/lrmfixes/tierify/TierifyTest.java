/*
 * Registers one test attribute, puts a tier's templates into Tierify's loader, and builds stacks
 * naming that tier under a Tiered tag before reading their modifiers. Spell Engine items must keep
 * their own modifiers plus the tier's for the slot, and explicit AttributeModifiers NBT must
 * replace all of them. Trinkets must get tier modifiers with UUIDs fixed per slot, and a template
 * naming an unregistered attribute must be skipped and logged once. Each test calls Hote.demarrer
 * before any stack is read.
 */
package dev.melvoza.lrmfixes.tierify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.melvoza.lrmfixes.Hote;

import draylar.tiered.api.AttributeTemplate;
import draylar.tiered.api.PotentialAttribute;

import elocindev.deathknights.item.jewelry.DKJewelryItem;
import elocindev.tierify.Tierify;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.spell_engine.api.item.ItemAttributeModifiers;
import net.spell_engine.utils.AttributeModifierUtil;

import org.junit.jupiter.api.Test;

/** FIX-15 and FIX-16: Tierify tier stats on Spell Engine items and on worn trinkets. */
class TierifyTest {

    static final class_1304 MAIN = class_1304.field_6173;
    static final String F = "tier_test:force";
    /**
     * Registered once when the class loads, with default 0; templates refer to it by the id F.
     */
    static final class_1320 FORCE = class_2378.method_10230(class_7923.field_41190, new class_2960(F), new class_1320(F, 0));

    static class_1322 mod(String nom) {
        // Amount 1 and a fixed operation, so the name is the only thing the tests compare, through
        // noms.
        return new class_1322(nom, 1, class_1322.class_1323.field_6328);
    }

    static class_1792 baton() {
        class_1792 baton = new class_1792(new class_1792.class_1793());
        // Gives the item a mainhand modifier named spell through Spell Engine rather than through
        // the item's own attributes.
        AttributeModifierUtil.setItemModifiers(baton, new ItemAttributeModifiers().put(MAIN, FORCE, mod("spell")));
        return baton;
    }

    /** A stack of the item in tier {@code tier_test:<tier>}, made of these templates. */
    static class_1799 palier(class_1792 item, String tier, AttributeTemplate... modeles) {
        // Each test uses its own tier name, so one test's templates do not mix with another's.
        Tierify.ATTRIBUTE_DATA_LOADER.getItemAttributes().put(new class_2960("tier_test", tier), new PotentialAttribute(List.of(modeles)));
        class_1799 pile = new class_1799(item);
        class_2487 rang = new class_2487();
        rang.method_10582("Tier", "tier_test:" + tier);
        pile.method_7948().method_10566("Tiered", rang);
        return pile;
    }

    static Set<String> noms(Multimap<class_1320, class_1322> m) {
        return m.values().stream().map(class_1322::method_6185).collect(Collectors.toSet());
    }

    static Set<UUID> uuids(Multimap<class_1320, class_1322> m) {
        return m.values().stream().map(class_1322::method_6189).collect(Collectors.toSet());
    }

    @Test
    void aTieredSpellEngineItemKeepsItsModifiersPlusItsTiers() {
        Hote.demarrer();
        class_1799 pile = palier(baton(), "sage",
                new AttributeTemplate(F, mod("requis"), new class_1304[] {MAIN}, null),
                new AttributeTemplate("generic.movement_speed", mod("option"), null, new class_1304[] {MAIN, class_1304.field_6171}));
        // The required-slot template and the optional one both apply to mainhand, each name
        // gaining the _mainhand suffix, and the spell modifier is kept beside them.
        assertEquals(Set.of("spell", "requis_mainhand", "option_mainhand"), noms(pile.method_7926(MAIN)));
        // The optional template lists this slot too, yet the slot stays empty.
        assertEquals(Set.of(), noms(pile.method_7926(class_1304.field_6171)));
    }

    @Test
    void untieredOrExplicitModifiersGetTheVanillaAnswer() {
        Hote.demarrer();
        class_1792 baton = baton();
        // Without a Tiered tag the stack gives the vanilla answer, in which the Spell Engine
        // modifier does not appear.
        assertEquals(Set.of(), noms(new class_1799(baton).method_7926(MAIN)));
        class_1799 pile = palier(baton, "brut", new AttributeTemplate(F, mod("requis"), new class_1304[] {MAIN}, null));
        class_2487 nbt = new class_2487();
        nbt.method_10582("AttributeName", F);
        nbt.method_10582("Name", "nbt");
        nbt.method_25927("UUID", UUID.randomUUID());
        class_2499 liste = new class_2499();
        liste.add(nbt);
        // An explicit AttributeModifiers list on a tiered stack replaces both the tier and the
        // Spell Engine modifiers.
        pile.method_7948().method_10566("AttributeModifiers", liste);
        assertEquals(Set.of("nbt"), noms(pile.method_7926(MAIN)));
    }

    @Test
    void aTieredTrinketGetsItsTierWithStableUuids() {
        Hote.demarrer();
        var bague = new DKJewelryItem(new class_1792.class_1793(), ImmutableMultimap.of(FORCE, mod("bague")));
        class_1799 pile = palier(bague, "fin", new AttributeTemplate(F, mod("f"), null, null),
                new AttributeTemplate(F, mod("g"), null, null));
        UUID emplacement = UUID.randomUUID();
        // The same slot UUID gives the same modifier UUIDs, and another one gives none in common,
        // as the next asserts show.
        var m = bague.getModifiers(pile, null, null, emplacement);
        assertEquals(Set.of("bague", "f", "g"), noms(m));
        // Three distinct UUIDs: the two templates share one attribute yet still get different
        // ones.
        assertEquals(3, uuids(m).size());
        assertEquals(uuids(m), uuids(bague.getModifiers(pile, null, null, emplacement)));
        assertTrue(Collections.disjoint(uuids(m), uuids(bague.getModifiers(pile, null, null, UUID.randomUUID()))));
    }

    @Test
    void aMissingAttributeIsSkippedAndReportedOnce() {
        Hote.demarrer();
        var bague = new DKJewelryItem(new class_1792.class_1793(), ImmutableMultimap.of());
        class_1799 pile = palier(bague, "perdu", new AttributeTemplate("tier_test:absent", mod("x"), null, null),
                new AttributeTemplate(F, mod("g"), null, null));
        String log = Hote.journal(() -> {
            // Read twice, and the absent attribute's template is dropped both times.
            for (int i = 0; i < 2; i++) assertEquals(Set.of("g"), noms(bague.getModifiers(pile, null, null, UUID.randomUUID())));
        });
        // Splitting with limit -1 keeps trailing empties, so the piece count minus one is the
        // number of times the phrase appears, and two messages would give 2.
        assertEquals(1, log.split("attribute tier_test:absent", -1).length - 1, log);
    }
}
