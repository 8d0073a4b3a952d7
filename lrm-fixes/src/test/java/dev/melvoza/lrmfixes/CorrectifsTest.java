/*
 * Checks each fix by calling the patched code as its callers do, after Hote.demarrer runs the
 * host's entrypoints or Hote.serveur also starts a server. Each test builds a small input, such as
 * a biome entry, a copper chain, a cow above its maximum health or two screens, and asserts the
 * result the fix gives.
 */
package dev.melvoza.lrmfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.izofar.takesapillage.common.client.render.entity.renderer.ClayGolemRenderer;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.seface.somemoreblocks.block.WeatheringRotatedCopperFullBlock;
import sereneseasons.init.ModFertility;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

import org.junit.jupiter.api.Test;

/** The fixes of lrm-fixes.mixins.json on the game and on other mods, reached as their callers reach them. */
class CorrectifsTest {

    /**
     * Makes a registry entry reference for the biome key ns:chemin over a new class_1959(0), so
     * biome-keyed code can be fed any id without a filled registry.
     */
    static class_6880.class_6883<class_1959> biome(String ns, String chemin) {
        return new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41236, new class_2960(ns, chemin)), new class_1959(0));
    }

    @Test
    void fix06BigGlobeBiomesGetTheirVanillaTypeOthersAreLeftToTheGame() {
        Hote.demarrer();
        // A bigglobe id the fix knows gets its own type, hot_plains giving savanna; an unlisted
        // bigglobe path and the same path in another namespace both get plains.
        assertEquals("savanna", class_3854.method_16930(biome("bigglobe", "hot_plains")).toString());
        assertEquals("plains", class_3854.method_16930(biome("bigglobe", "ocean")).toString());
        assertEquals("plains", class_3854.method_16930(biome("other", "hot_plains")).toString());
    }

    @Test
    void fix11FullyOxidizedCopperAnswersEmpty() {
        Hote.demarrer();
        class_2248 dernier = new WeatheringRotatedCopperFullBlock(null, class_4970.class_2251.method_9637());
        class_2248 avant = new WeatheringRotatedCopperFullBlock(dernier, class_4970.class_2251.method_9637());
        // The last stage must answer empty, while the stage before answers the default state of
        // the last.
        assertEquals(Optional.empty(), ((class_5955) dernier).method_31639(dernier.method_9564()));
        assertEquals(Optional.of(dernier.method_9564()), ((class_5955) avant).method_31639(avant.method_9564()));
    }

    @Test
    void fix12SpellEngineRegistersTheTwoMissingSounds() {
        Hote.demarrer();
        // The id is the assertion message, so a failure names the missing sound.
        for (String id : new String[] {"generic_frost_charging", "generic_soul_impact"}) {
            assertTrue(class_7923.field_41172.method_10250(new class_2960("spell_engine", id)), id);
        }
    }

    @Test
    void fix14HealthAboveMaxIsBroughtDownOnTheServer() {
        class_3218 monde = Hote.serveur().method_30002();
        class_1309 vache = class_1299.field_6085.method_5883(monde);
        // An additive +30 modifier allows health 30; removing it leaves health above the maximum,
        // which one tick must bring back down to it.
        class_1322 bonus = new class_1322("bonus", 30.0, class_1322.class_1323.field_6328);
        vache.method_5996(class_5134.field_23716).method_26835(bonus);
        vache.method_6033(30.0F);
        vache.method_5996(class_5134.field_23716).method_6202(bonus);
        vache.method_5773();
        assertEquals(vache.method_6063(), vache.method_6032());
    }

    @Test
    void fix17ASignedZeroAxisSeparatesNothing() {
        Hote.demarrer();
        class_243[] a = {new class_243(0, 0, 0), new class_243(1, 1, 1)};
        class_243[] b = {new class_243(0.5, 0.5, 0.5), new class_243(2, 2, 2)};
        // The boxes overlap (0..1 against 0.5..2 on each axis); a zero-length axis, here with a
        // negative-zero x, projects everything to zero and must not separate them.
        class_243 zero = new class_243(-0.0, 0.0, 0.0);
        assertFalse(net.spell_engine.internals.delivery.melee.OrientedBoundingBox.Separated(a, b, zero));
        assertFalse(net.bettercombat.client.collision.OrientedBoundingBox.Separated(a, b, zero));
    }

    @Test
    void fix19ClayGolemModelFromItsLayerElseTheModsOwn() {
        Hote.demarrer();
        class_5601 fer = new class_5601(new class_2960("minecraft", "iron_golem"), "main");
        class_5601 argile = new class_5601(new class_2960("takesapillage", "clay_golem"), "main");
        class_630 deFer = new class_630(Map.of()), dArgile = new class_630(Map.of());
        // With the clay golem layer present its part is used; with only the iron golem layer the
        // renderer takes that one.
        assertSame(dArgile, new ClayGolemRenderer(new class_5617.class_5618(Map.of(fer, deFer, argile, dArgile))).method_4038().getRoot());
        assertSame(deFer, new ClayGolemRenderer(new class_5617.class_5618(Map.of(fer, deFer))).method_4038().getRoot());
    }

    @Test
    void fix25QuickMoveHandsTheTakenStackToOnTakeItem() {
        MinecraftServer serveur = Hote.serveur();
        class_3222 joueur = new class_3222(serveur, serveur.method_30002(), "Brasseur");
        class_1799[] recu = new class_1799[1];
        class_1703[] ecrans = {new class_1708(1, joueur.method_31548(), new class_1277(5)),
                new CookingPotMenu(2, new class_1277(9), joueur.method_31548())};
        // Output slot index per screen: 0 on the brewing stand, OUTPUT on the cooking pot.
        int[] sorties = {0, CookingPotMenu.OUTPUT};
        for (int i = 0; i < 2; i++) {
            // An output slot over the same inventory slot that records what onTakeItem receives.
            class_1735 temoin = new class_1735(ecrans[i].method_7611(sorties[i]).field_7871, sorties[i], 0, 0) {
                @Override public void method_7667(class_1657 p, class_1799 pile) { recu[0] = pile; }
            };
            ecrans[i].field_7761.set(sorties[i], temoin);
            temoin.method_7673(new class_1799(class_1802.field_8550, 4));
            ecrans[i].method_7601(joueur, sorties[i]);
            // The stack handed to onTakeItem must be the same item with count 4, the amount moved
            // out of the slot.
            assertTrue(recu[0].method_31574(class_1802.field_8550) && recu[0].method_7947() == 4);
        }
    }

    @Test
    void fix40InfertileBiomeCropFollowsTheSeasonUnderTheSky() {
        class_3218 monde = Hote.serveur().method_30002();
        class_6880.class_6883<class_1959> souterrain = biome("minecraft", "dripstone_caves");
        // Tagging the entry infertile and giving it to every position makes the whole world an
        // infertile biome.
        souterrain.method_40235(Set.of(ModFertility.INFERTILE_BIOMES));
        monde.setBiomes(p -> souterrain);
        class_2338 ciel = new class_2338(0, 64, 0), couvert = new class_2338(8, 64, 8);
        // A block three above the second position leaves it without open sky.
        monde.method_8652(new class_2338(8, 67, 8), class_2246.field_10398.method_9564(), 3);
        assertTrue(ModFertility.isCropFertile("wheat", monde, ciel));
        assertFalse(ModFertility.isCropFertile("wheat", monde, couvert));
    }
}
