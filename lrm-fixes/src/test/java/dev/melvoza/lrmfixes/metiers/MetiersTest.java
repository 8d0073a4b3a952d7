/*
 * Drives the job payments through the same game and addon entry points players reach, such as
 * breaking, placing, crafting, fishing, killing, brewing and disenchanting, all on Jeu's shared
 * server, then reads the amounts with paye. With the shipped scale loaded the asserted amounts are
 * the scale's, not the JobLists values the tests put: coal_ore is set at 5 yet a break pays the
 * miner 1, while the same break under sansBareme pays 5. Registries and JobLists entries persist
 * from test to test, while each test makes its own players.
 */
package dev.melvoza.lrmfixes.metiers;

import static dev.melvoza.lrmfixes.metiers.Jeu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.glisco.disenchanter.DisenchanterScreenHandler;

import dev.melvoza.lrmfixes.compat.FisherJobMap;

import java.util.HashMap;
import java.util.List;

import koala.fishingreal.FishingReal;

import net.jobsaddon.access.PlayerAccess;
import net.jobsaddon.data.JobLists;
import net.jobsaddon.jobs.JobHelper;
import net.levelz.access.PlayerStatsManagerAccess;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1718;
import net.minecraft.class_1720;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2530;
import net.minecraft.class_2589;
import net.minecraft.class_2665;
import net.minecraft.class_2874;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3830;
import net.minecraft.class_3962;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

/** The jobs (FIX-37 and the fixes on Jobs Addon / LevelZ), reached where the game and the addon reach them. */
class MetiersTest {

    private static final class_4970.class_2251 REGLAGES = class_4970.class_2251.method_9637();

    /** A stack made by the player (the game's result slots call onCraft). */
    private static void fabriquer(class_3222 j, class_1703 ecran, class_1799 pile) {
        // The screen is set before method_7982 because payment depends on it: with a class_1728
        // screen the bread pays nothing, with null it pays 1.
        j.field_7512 = ecran;
        pile.method_7982(MONDE, j, pile.method_7947());
    }

    /** A screen with one slot of its own, holding {@code dedans}. */
    private static class_1703 ecran(class_1799 dedans) {
        class_1277 inv = new class_1277(1);
        inv.method_5447(0, dedans);
        return new class_1703(1) {
            { method_7621(new class_1735(inv, 0, 0, 0)); }

            @Override public class_1799 method_7601(class_1657 p, int i) { return class_1799.field_8037; }
        };
    }

    private static class_1799 potion(String p) {
        class_1799 s = pile("potion", 1, false);
        // Writes minecraft:<p> into the stack's NBT under Potion and registers a potion under the
        // same id if absent, so potion(class_1799) can read it back through the registry.
        s.method_7948().method_10582("Potion", "minecraft:" + p);
        enr(class_7923.field_41179, p, class_1842::new);
        return s;
    }

    private static String potion(class_1799 s) {
        return class_7923.field_41179.method_10221(class_1844.method_8063(s)).toString();
    }

    @Test
    void fix37BaremeDesBlocsEtDeLaRecolteAvecRestesParJoueur() {
        // a holds four jobs and b only lumberjack, so both can break the same log and their
        // remainders be compared.
        class_3222 a = joueur("miner", "lumberjack", "builder", "farmer"), b = joueur("lumberjack");
        JobLists.minerBlockIdMap.put(id("coal_ore"), 5);
        JobLists.lumberjackBlockIdMap.put(id("oak_log"), 3);
        JobLists.builderBlockIdMap.put(id("bricks"), 2);
        JobLists.farmerItemIdMap.put(id("wheat"), 4);
        class_2248 ble = bloc("wheat", Culture::new), buche = bloc("oak_log"), sol = bloc("stone");
        bloc("bricks");
        casser(a, new class_2338(100, 64, 0), minerai("coal_ore").method_9564());
        casser(a, new class_2338(100, 64, 0), buche.method_9564());
        casser(b, new class_2338(100, 64, 0), buche.method_9564());
        // One log each leaves both at 0; a's second break below brings a to 1 while b stays at 0,
        // so what is owed builds up per player.
        assertEquals(0, paye(a, "lumberjack") + paye(b, "lumberjack"));
        casser(a, new class_2338(100, 64, 0), buche.method_9564());
        // Two ripe breaks at age 7 make the single farmer point asserted below.
        for (int i = 0; i < 2; i++) casser(a, new class_2338(100, 64, 0), ble.method_9564().method_11657(Culture.AGE, 7));
        for (int i = 0; i < 4; i++) {
            MONDE.method_8652(new class_2338(101 + i, 64, 0), sol.method_9564(), 3);
            // Four bricks placed on fresh stone at x 101 to 104 make the single builder point.
            utiliser(a, new class_2338(101 + i, 64, 0), pile("bricks", 1, false));
        }
        assertEquals(1, paye(a, "miner"));
        assertEquals(1, paye(a, "lumberjack"));
        assertEquals(0, paye(b, "lumberjack"));
        assertEquals(1, paye(a, "farmer"));
        assertEquals(1, paye(a, "builder"));
    }

    @Test
    void fix37BaremeDesFabrications() {
        class_3222 j = joueur("farmer", "smither", "brewer");
        JobLists.smitherItemIdMap.put(id("iron_sword"), 9);
        JobLists.smitherItemIdMap.put(id("iron_ingot"), 9);
        ((PlayerAccess) j).setLastRecipeId(id("bread"));
        fabriquer(j, null, pile("bread", 1, true));
        ((PlayerAccess) j).setLastRecipeId(id("baked_potato_from_smelting"));
        fabriquer(j, null, pile("baked_potato", 4, true));
        fabriquer(j, null, new class_1799(class_1802.field_8371));
        fabriquer(j, new class_1720(1) {
            @Override public class_1799 method_7601(class_1657 p, int i) { return class_1799.field_8037; }
        }, pile("iron_ingot", 2, false));
        class_1706 enclume = new class_1706(1, j.method_31548());
        enclume.method_7611(0).method_7673(new class_1799(class_1802.field_8371));
        enclume.method_7611(1).method_7673(pile("iron_ingot", 1, false));
        enclume.method_24928();
        j.field_7512 = enclume;
        // method_24923 is given the stack that method_24928 left in slot 2, with the anvil already
        // set as the open screen.
        enclume.method_24923(j, enclume.method_7611(2).method_7677());
        fabriquer(j, null, pile("brewing_stand", 1, false));
        fabriquer(j, ecran(pile("ender_pearl", 2, false)), pile("runes:arcane_rune", 1, false));
        assertEquals(2, paye(j, "farmer"));
        assertEquals(2 + 1 + 1, paye(j, "smither"));
        assertEquals(2 + 1, paye(j, "brewer"));
    }

    @Test
    void fix37BaremeDeLaPecheDeLEnchantementEtDuGuerrier() {
        class_3222 j = joueur("fisher", "brewer", "warrior");
        class_3222 auBout = joueur(SERVEUR.method_3847(class_1937.field_25181), "fisher");
        class_3218 profond = SERVEUR.method_3847(class_1937.field_25180);
        // Every position in this world reports the biome key bigglobe:deep_dark, so enBas fishes
        // as if in that biome.
        profond.setBiomes(pos -> new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41236,
                new class_2960("bigglobe", "deep_dark")), new class_1959(0)));
        class_3222 enBas = joueur(profond, "fisher");
        JobLists.fisherItemIdMap.put(id("cod"), 1);
        // The same cod pays 1 in MONDE, 3 in the field_25181 world and 2 in the deep_dark world,
        // as the asserts below expect.
        JobHelper.addFisherXp(j, pile("cod", 1, true));
        JobHelper.addFisherXp(auBout, pile("cod", 1, true));
        JobHelper.addFisherXp(enBas, pile("cod", 1, true));
        class_1718 table = new class_1718(1, j.method_31548());
        table.method_7611(0).method_7673(new class_1799(class_1802.field_8371));
        table.method_7611(1).method_7673(pile("lapis_lazuli", 3, false));
        table.method_7604(j, 2);
        tuer(j, mob("zombie", class_1311.field_6302));
        ((PlayerStatsManagerAccess) j).getPlayerStatsManager().setOverallLevel(45);
        tuer(j, mob("zombie", class_1311.field_6302));
        // Unlike the mobs from mob, this one is killed without being added to the world.
        class_1308 dragon = new class_1308(class_1299.field_6116, MONDE) {};
        ((PlayerStatsManagerAccess) j).getPlayerStatsManager().setOverallLevel(0);
        tuer(j, dragon);
        assertEquals(1, paye(j, "fisher"));
        assertEquals(3, paye(auBout, "fisher"));
        assertEquals(2, paye(enBas, "fisher"));
        assertEquals(3, paye(j, "brewer"));
        assertEquals(1 + 2 + 5, paye(j, "warrior"));
    }

    @Test
    void fix37SansBaremeLAddonPaieSonXp() {
        class_3222 j = joueur("miner", "farmer");
        JobLists.minerBlockIdMap.put(id("coal_ore"), 5);
        // Without the scale files the addon's own XP is paid: the 5 put into minerBlockIdMap for
        // coal_ore, and 3 for the three-cookie stack.
        sansBareme(() -> {
            casser(j, new class_2338(110, 64, 0), minerai("coal_ore").method_9564());
            fabriquer(j, null, pile("cookie", 3, true));
        });
        assertEquals(5, paye(j, "miner"));
        assertEquals(3, paye(j, "farmer"));
    }

    @Test
    void fix37PaiementsDirects() {
        class_3222 j = joueur("farmer", "fisher", "brewer");
        j.method_5814(120, 64, 0);
        class_1430 vache = class_1299.field_6085.method_5883(MONDE), autre = class_1299.field_6085.method_5883(MONDE);
        vache.method_6480(j);
        vache.method_6516(MONDE, autre);
        for (class_1430 v : new class_1430[] {vache, autre, vache}) {
            j.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
            v.method_5992(j, class_1268.field_5808);
        }
        class_1428 poule = class_1299.field_6132.method_5883(MONDE);
        poule.method_5814(120, 64, 0);
        MONDE.method_8649(poule);
        for (int i = 0; i < 10; i++) {
            poule.field_6739 = 1;
            ticks(2);
        }
        FishingReal.fishUpEntity(class_1299.field_6085.method_5883(MONDE), new class_1536(j, MONDE), pile("cod", 1, true), j);
        DisenchanterScreenHandler d = new DisenchanterScreenHandler(1, j.method_31548());
        class_1799 livre = pile("enchanted_book", 1, false);
        livre.method_7948().method_10566("Enchantments", new class_2499());
        d.method_7611(0).method_7673(livre);
        d.method_7611(1).method_7673(pile("emerald", 2, false));
        d.onDisenchantRequest();
        assertEquals(1 + 1 + 1, paye(j, "farmer"));
        assertEquals(1, paye(j, "fisher"));
        assertEquals(1, paye(j, "brewer"));
    }

    @Test
    void fix26LeComposteurPaieUnObjetParUsage() {
        class_3222 j = joueur("farmer");
        class_1799 citrouilles = pile("pumpkin", 64, false);
        // The same 64 pumpkins are used on the composter five times; per the test name one item is
        // paid per use, and the farmer total is 1.
        class_3962.method_17753(0.65F, citrouilles.method_7909());
        class_2338 pos = new class_2338(130, 64, 0);
        MONDE.method_8652(pos, bloc("composter", () -> new class_3962(REGLAGES)).method_9564(), 3);
        for (int i = 0; i < 5; i++) utiliser(j, pos, citrouilles);
        assertEquals(1, paye(j, "farmer"));
    }

    @Test
    void fix27UneCulturePasMureNePaiePasSaufRecolteeALaMain() {
        class_3222 j = joueur("farmer");
        JobLists.farmerItemIdMap.put(id("wheat"), 4);
        class_2248 ble = bloc("wheat", Culture::new);
        // Four breaks at age 6 pay nothing, although wheat is at 4 in farmerItemIdMap.
        for (int i = 0; i < 4; i++) casser(j, new class_2338(140, 64, 0), ble.method_9564().method_11657(Culture.AGE, 6));
        assertEquals(0, paye(j, "farmer"));
        JobLists.farmerItemIdMap.put(id("sweet_berries"), 2);
        class_2338 pos = new class_2338(141, 64, 0);
        MONDE.method_8652(pos, bloc("sweet_berry_bush", () -> new class_3830(REGLAGES)).method_9564().method_11657(class_3830.field_17000, 2), 3);
        // Picking the age 2 bush with an empty hand, with the scale left out, pays the 2 put for
        // sweet_berries.
        sansBareme(() -> utiliser(j, pos, class_1799.field_8037));
        assertEquals(2, paye(j, "farmer"));
    }

    @Test
    void fix28UnBlocPoseNePaiePasEtSaMarqueSuitLePiston() {
        class_3222 j = joueur("miner");
        JobLists.minerBlockIdMap.put(id("iron_ore"), 5);
        class_2248 fer = minerai("iron_ore"), sol = bloc("stone");
        class_2338 bas = new class_2338(150, 64, 0), haut = bas.method_10084(), autre = new class_2338(151, 65, 0);
        class_2665 piston = (class_2665) bloc("piston", () -> new class_2665(REGLAGES));
        MONDE.method_8652(bas, piston.method_9564(), 3);
        MONDE.method_8652(autre.method_10074(), sol.method_9564(), 3);
        // Both ores are placed by the player: one on top of the piston, at haut, and one on the
        // stone below autre, at autre.
        utiliser(j, bas, pile("iron_ore", 1, false));
        utiliser(j, autre.method_10074(), pile("iron_ore", 1, false));
        // Fires the piston's block event at bas toward field_11036, which moves the placed ore at
        // haut to the block above it.
        piston.method_9592(piston.method_9564(), MONDE, bas, 0, class_2350.field_11036.ordinal());
        // A second world loads the BlocsPoses data saved from MONDE, so the mark must survive the
        // push and also a save and load.
        class_3218 relu = new class_3218(SERVEUR, class_1937.field_25179, new class_2874(1), new class_2794());
        assertTrue(BlocsPoses.de(MONDE).method_79());
        relu.method_17983().load(BlocsPoses.NOM, BlocsPoses.de(MONDE).method_75(new class_2487()));
        assertTrue(BlocsPoses.de(relu).estPose(haut.method_10084()));
        j.field_13974.method_14266(haut.method_10084());
        // autre's placed ore is replaced by stone before casser sets a new ore there, and the
        // miner total over these breaks is 2.
        MONDE.method_8652(autre, sol.method_9564(), 3);
        casser(j, autre, fer.method_9564());
        assertEquals(2, paye(j, "miner"));
    }

    @Test
    void fix29RenommerALEnclumeNePaiePas() {
        class_3222 j = joueur("smither");
        JobLists.smitherItemIdMap.put(id("iron_sword"), 9);
        class_1706 enclume = new class_1706(1, j.method_31548());
        j.field_7512 = enclume;
        enclume.method_7611(0).method_7673(new class_1799(class_1802.field_8371));
        enclume.method_24928();
        // Only slot 0 holds an item, so the anvil output is the rename the test name speaks of,
        // which must pay 0 despite the 9 in smitherItemIdMap.
        enclume.method_24923(j, enclume.method_7611(2).method_7677());
        assertEquals(0, paye(j, "smither"));
    }

    @Test
    void fix30LeBrasseurEstPayeUneFoisParPotionBrasseeEtPasAuRetrait() {
        class_3222 j = joueur("brewer");
        JobLists.brewerPotionIdMap.put(id("awkward"), 7);
        class_1799 verrue = pile("nether_wart", 1, false);
        class_2589.registerMix((ing, in) -> ing.method_31574(verrue.method_7909()) && potion(in).equals("minecraft:water") ? potion("awkward") : null);
        class_2338 pos = new class_2338(160, 64, 0);
        class_2589 alambic = new class_2589(pos, bloc("brewing_stand").method_9564());
        MONDE.method_8500(pos).method_12216(alambic);
        j.field_7512 = alambic.createMenu(1, j.method_31548(), j);
        // Three water potions and one nether wart fill slots 0 to 3; the mix registered above
        // turns each water into awkward.
        for (int i = 0; i < 3; i++) alambic.method_5447(i, potion("water"));
        alambic.method_5447(3, verrue);
        ticks(402);
        // Moving slot 0 out of the stand must not pay again; 3 is one per brewed potion, not the 7
        // in brewerPotionIdMap.
        j.field_7512.method_7601(j, 0);
        assertEquals(3, paye(j, "brewer"));
    }

    @Test
    void fix31LaTntAllumeeParUnJoueurPaieLeMineurQuandElleTouchePuisExplose() {
        class_3222 j = joueur("miner");
        JobLists.minerBlockIdMap.put(id("tnt"), 5);
        class_2248 tnt = bloc("tnt", () -> new class_2530(REGLAGES)), charbon = minerai("coal_ore"), pierre = bloc("stone");
        class_2338 p1 = new class_2338(170, 64, 0), p2 = new class_2338(190, 64, 0), p3 = new class_2338(210, 64, 0);
        for (class_2338 p : new class_2338[] {p1, p2, p3}) {
            MONDE.method_8652(p, tnt.method_9564(), 3);
            // p == p3 compares references, which holds because the loop walks the same three
            // objects; p1 and p2 stand on coal_ore, p3 on stone.
            MONDE.method_8652(p.method_10074(), (p == p3 ? pierre : charbon).method_9564(), 3);
        }
        utiliser(j, p1, new class_1799(class_1802.field_8884));
        utiliser(j, p3, new class_1799(class_1802.field_8884));
        class_1676 fleche = new class_1676(null, MONDE) {};
        fleche.method_7432(j);
        fleche.method_5639(5);
        // p2 is lit by a burning arrow whose owner is j, so its ignition is still traced back to
        // the player.
        tnt.method_19286(MONDE, tnt.method_9564(), new class_3965(p2, class_2350.field_11036), fleche);
        // Nothing is paid at ignition; the 10 only arrives after 81 ticks, once the TNT has
        // touched and exploded.
        assertEquals(0, paye(j, "miner"));
        ticks(81);
        assertEquals(10, paye(j, "miner"));
    }

    @Test
    void fix32LeGuerrierNEstPasPayeQuandLevelZCoupeLeButin() {
        class_3222 j = joueur("warrior");
        for (int i = 0; i < 7; i++) tuer(j, mob("zombie", class_1311.field_6302));
        // Seven zombie kills pay only 5; per the test name, kills where LevelZ cuts the loot do
        // not pay.
        assertEquals(5, paye(j, "warrior"));
    }

    @Test
    void fix33TuerUnEtreAquatiqueNePaiePasLePecheur() {
        class_3222 j = joueur("fisher");
        JobLists.fisherEntityIdMap.put(id("cod"), 3);
        // A cod of the water group killed by the fisher pays 0 despite the 3 in fisherEntityIdMap.
        tuer(j, mob("cod", class_1311.field_6294));
        assertEquals(0, paye(j, "fisher"));
    }

    @Test
    void fix34UnAchatNePaiePasLesMetiersDeFabrication() {
        class_3222 j = joueur("farmer");
        fabriquer(j, new class_1728(1), pile("bread", 1, true));
        assertEquals(0, paye(j, "farmer"));
        fabriquer(j, null, pile("bread", 1, true));
        assertEquals(1, paye(j, "farmer"));
    }

    @Test
    void fix35UneRecetteQuiNePaieRienEstOubliee() {
        class_3222 j = joueur("farmer");
        ((PlayerAccess) j).setLastRecipeId(id("bread"));
        fabriquer(j, null, pile("bread", 1, true));
        // A recipe that pays stays remembered as the last recipe, while one that pays nothing is
        // cleared to null below.
        assertEquals(id("bread"), ((PlayerAccess) j).getLastRecipeId());
        ((PlayerAccess) j).setLastRecipeId(id("cookie"));
        fabriquer(j, null, pile("cookie", 1, true));
        assertNull(((PlayerAccess) j).getLastRecipeId());
    }

    @Test
    void fix03LaPecheLitLaTableDuPecheur() {
        class_3222 j = joueur("fisher");
        JobLists.fisherItemIdMap.put(id("salmon"), 3);
        // salmon is removed from the farmer table so that only fisherItemIdMap can supply the 3.
        JobLists.farmerItemIdMap.remove(id("salmon"));
        class_1536 bouchon = new class_1536(j, MONDE);
        bouchon.nextCatch = pile("salmon", 1, true);
        // The scale is left out so that the 3 from fisherItemIdMap is what the caught salmon pays.
        sansBareme(() -> bouchon.method_6957(pile("fishing_rod", 1, false)));
        assertEquals(3, paye(j, "fisher"));
    }

    /** FisherJobMap, in a class loader of its own, over an addon whose JobLists has only one of the two fields. */
    @Test
    void fix03UnAddonSansLUneDesDeuxTablesLitLAutre() throws Exception {
        // The same map object is set on whichever field exists and must come back from pourLaPeche
        // by identity.
        HashMap<class_2960, Integer> table = new HashMap<>();
        table.put(id("salmon"), 3);
        for (String champ : List.of("farmerItemIdMap", "fisherItemIdMap")) {
            // ClassWriter(0) suffices because the generated JobLists has one public static HashMap
            // field and no methods.
            ClassWriter cw = new ClassWriter(0);
            cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "net/jobsaddon/data/JobLists", null, "java/lang/Object", null);
            cw.visitField(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, champ, "Ljava/util/HashMap;", null, null);
            byte[] jobLists = cw.toByteArray();
            // A new loader per field name, so each round defines its own JobLists and
            // FisherJobMap.
            ClassLoader chargeur = new ClassLoader(MetiersTest.class.getClassLoader()) {
                @Override protected Class<?> loadClass(String nom, boolean resoudre) throws ClassNotFoundException {
                    Class<?> c = findLoadedClass(nom);
                    // Returning a class this loader already defined avoids calling defineClass
                    // twice for one name, which it would reject.
                    if (c != null) return c;
                    if (nom.equals(JobLists.class.getName())) return defineClass(nom, jobLists, 0, jobLists.length);
                    if (!nom.equals(FisherJobMap.class.getName())) return super.loadClass(nom, resoudre);
                    // FisherJobMap is defined here from its own class file, so its references to
                    // JobLists resolve through this loader to the generated class; all other
                    // classes go to the parent.
                    try (var in = FisherJobMap.class.getResourceAsStream("FisherJobMap.class")) {
                        byte[] b = in.readAllBytes();
                        return defineClass(nom, b, 0, b.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(nom, e);
                    }
                }
            };
            Class.forName(JobLists.class.getName(), true, chargeur).getField(champ).set(null, table);
            assertSame(table, Class.forName(FisherJobMap.class.getName(), true, chargeur).getMethod("pourLaPeche").invoke(null), champ);
        }
    }

    @Test
    void fix04UnePileVideCompteUn() {
        class_3222 j = joueur("brewer");
        JobLists.brewerPotionIdMap.put(id("awkward"), 7);
        class_1799 vide = potion("awkward");
        // A count of 0 makes the stack empty, and paying 7 shows it still counts as one potion.
        vide.method_7939(0);
        sansBareme(() -> MetiersGarde.payerBrassage(j, vide));
        assertEquals(7, paye(j, "brewer"));
    }
}
