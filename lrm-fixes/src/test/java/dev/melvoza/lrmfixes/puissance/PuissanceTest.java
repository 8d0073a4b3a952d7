/*
 * Gives a player known attributes, gear, an effect, a staff holding one spell and one owned
 * summon, then runs /lrmpuissance twice. The operator call must return the total hit in hundredths
 * and send two lines, a power summary and a per-spell line, both also found in the log. A level-0
 * player source must get 0 and a single message that is not a report.
 */
package dev.melvoza.lrmfixes.puissance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melvoza.lrmfixes.Hote;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.container.SpellAssignments;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

import org.junit.jupiter.api.Test;

/** FIX-41: {@code /lrmpuissance} typed by an operator. */
class PuissanceTest {

    /** A summon of another mod: a mob with an owner and an attack. */
    static class Invocation extends class_1308 implements class_8046 {
        /**
         * Returned as the owner, which lets the command count this mob among the player's summons.
         */
        final class_1297 maitre;

        Invocation(class_1937 w, class_1297 maitre) {
            super(class_1299.field_6116, w);
            this.maitre = maitre;
        }

        @Override protected void defaultAttributes(java.util.Map<class_1320, Double> b) {
            super.defaultAttributes(b);
            // An attack of 5 here is what the report shows as invocations=5.00.
            b.put(class_5134.field_23721, 5.0);
        }

        @Override public class_1297 method_24921() { return maitre; }
    }

    /**
     * Builds a stack whose tag holds an Enchantments list with one id and lvl entry.
     */
    static class_1799 enchante(class_1792 item, String ench, int niveau) {
        class_1799 s = new class_1799(item);
        class_2487 e = new class_2487();
        e.method_10582("id", ench);
        e.method_10569("lvl", niveau);
        class_2499 l = new class_2499();
        l.add(e);
        s.method_7948().method_10566("Enchantments", l);
        return s;
    }

    @Test
    void operatorGetsPowerLinesAndSpellLines() {
        MinecraftServer s = Hote.serveur();
        class_3218 w = s.method_30002();
        // Sharpness and Protection as the game counts them
        class_2378.method_10230(class_7923.field_41176, new class_2960("lrm", "tranchant"),
                new class_1887(class_1887.class_1888.field_9087, null, new class_1304[0]) {
                    // Level III gives 1 + 0.5 × 2 = 2 extra melee damage, the ench=2.00 in the
                    // report.
                    @Override public float method_8196(int n, class_1310 g) { return 1 + 0.5F * (n - 1); }
                });
        class_2378.method_10230(class_7923.field_41176, new class_2960("lrm", "protection"),
                new class_1887(class_1887.class_1888.field_9087, null, new class_1304[0]) {
                    // Protection counts its level as is, so level IV adds 4.
                    @Override public int method_8181(int n, class_1282 src) { return n; }
                });
        // a school read from the attack damage, as Spell Power's physical melee
        SpellSchool ecole = SpellSchools.register(new SpellSchool(new class_2960("lrm", "physique"),
                class_6880.method_40223(class_5134.field_23721)));
        Spell boule = new Spell();
        boule.school = ecole;
        Spell.Impact i = new Spell.Impact();
        i.action = new Spell.Impact.Action();
        i.action.type = Spell.Impact.Action.Type.DAMAGE;
        i.action.damage = new Spell.Impact.Action.Damage();
        // With coefficient 2 and an attack of 6, the spell line expects coup=12.30.
        i.action.damage.spell_power_coefficient = 2;
        boule.impacts = List.of(i);
        class_2378.method_10230(SpellRegistry.REGISTRY, new class_2960("lrm", "boule"), boule);
        // a staff of this run's own, so no other test's held item carries the spell
        class_1792 baton = class_2378.method_10230(class_7923.field_41178, new class_2960("lrm", "baton"), new class_1792(new class_1792.class_1793()));
        SpellAssignments.book_containers.put(new class_2960("lrm", "baton"),
                new SpellContainer(SpellContainer.ContentType.MAGIC, "", "", 1, List.of("lrm:boule")));

        class_3222 j = Hote.joueur(s, w, "Alice");
        // Attack 6, armor 10 and toughness 4 are the values the expected lines are worked from.
        j.method_5996(class_5134.field_23721).method_6192(6);
        j.method_5996(class_5134.field_23724).method_6192(10);
        j.method_5996(class_5134.field_23725).method_6192(4);
        j.method_5673(class_1304.field_6173, enchante(baton, "lrm:tranchant", 3));
        j.method_5673(class_1304.field_6174, enchante(class_1802.field_8550, "lrm:protection", 4));
        // Amplifier 0 for 200 ticks, reported as resistance=1.
        j.method_6092(new class_1293(class_1294.field_5907, 200, 0));
        w.method_8649(new Invocation(w, j));

        List<String> recu = new ArrayList<>();
        // Permission level 2 and no entity make the operator source, and its messages are
        // collected into recu.
        class_2168 op = new class_2168(m -> recu.add(m.getString()), class_243.field_1353, w, 2, "op",
                class_2561.method_43470("op"), s, null);
        int[] r = new int[1];
        // Hote.journal captures the log while the command runs, and the array carries the
        // command's result out of the lambda.
        String log = Hote.journal(() -> r[0] = s.method_3734().method_44252(op, "/lrmpuissance Alice sorts"));

        // melee 6 + sharpness III 2 = 8; spell 6 x (1 + 5% x 0.5) x 2 = 12.3; plus the summon's 5
        assertEquals(1730, r[0], recu.toString());
        assertTrue(recu.get(0).startsWith("LRMPUISSANCE Alice frappe=17.30 melee=8.00 attaque=6.00 ench=2.00"), recu.get(0));
        assertTrue(recu.get(0).contains("sort=12.30 sort_id=lrm:boule ecole=lrm:physique tir=0.00 invocations=5.00 nb_invoc=1"), recu.get(0));
        // armor 10/toughness 4 leave 7.333 of 10, resistance I 4/5 of it, protection IV 84%: 4.928
        assertTrue(recu.get(0).endsWith("encaisse=40.6 encaisse30=32.3 encaisse60=32.3 pv=20.0 armure=10.0 robustesse=4.0"
                + " protection=4 resistance=1 part=0.493"), recu.get(0));
        assertTrue(log.contains(recu.get(0)) && log.contains(recu.get(1)), log);
        // crit 0.05 and critdeg 1.5 give the factor 1 + 0.05 × 0.5 = 1.025, so coup = 6 × 2 ×
        // 1.025 = 12.30.
        assertEquals("LRMPUISSANCE_SORT Alice lrm:boule ecole=lrm:physique coef=2.000 base=6.00 bonus=0.000 crit=0.050"
                + " critdeg=1.500 coup=12.30", recu.get(1));

        recu.clear();
        class_2168 joueur = new class_2168(m -> recu.add(m.getString()), class_243.field_1353, w, 0, "Alice",
                class_2561.method_43470("Alice"), s, j);
        // At permission level 0 the call returns 0 and sends one message that is not a report
        // line.
        assertEquals(0, s.method_3734().method_44252(joueur, "lrmpuissance Alice"));
        assertTrue(recu.size() == 1 && !recu.get(0).startsWith("LRMPUISSANCE"), recu.toString());
    }
}
