/*
 * Checks both sides of the Druids Nature's Grasp fallback: in this JVM, without Skill Tree, the
 * mod registers its own effect under Skill Tree's id, ships a data pack and Druids uses that
 * entry; a second JVM given a mod declaring the id skill_tree_rpgs must keep Skill Tree's effect
 * and register nothing.
 */
package dev.melvoza.lrmfixes.druidcompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melvoza.lrmfixes.Hote;

import io.github.rulft44.druids.spell.DruidSpells;

import java.nio.file.Path;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.skill_tree_rpgs.effect.SkillEffects;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FIX-10: Druids without Skill Tree gets Nature's Grasp from the mod; with Skill Tree nothing is done. */
class DruidCompatTest {

    @Test
    void druidsWithoutSkillTreeGetTheModsNaturesGrasp() {
        Hote.demarrer();
        assertSame(NaturesGrasp.ENTRY.effect, class_7923.field_41174.method_10223(new class_2960("skill_tree_rpgs", "natures_grasp")));
        assertEquals(-10, NaturesGrasp.ENTRY.effect.method_5565().get(class_5134.field_23719).method_6186());
        assertTrue(ResourceManagerHelperImpl.getBuiltinPacks().stream().anyMatch(p -> p.id().equals(new class_2960("lrm_fixes", "druids_compat"))));
        // Druids' tier 2 passive must point at the mod's entry, the one registered under Skill
        // Tree's id above.
        assertSame(NaturesGrasp.ENTRY, DruidSpells.druid_tier_2_passive_1().appliedEffect());
    }

    @Test
    void withSkillTreeNothingIsDone(@TempDir Path jeu) throws Exception {
        // A folder holding only a fabric.mod.json with id skill_tree_rpgs, passed through
        // fabric.addMods, is what makes the loader see Skill Tree as present in the child JVM.
        Hote.ecrire(jeu, "skill_tree/fabric.mod.json", "{\"schemaVersion\":1,\"id\":\"skill_tree_rpgs\"}");
        String log = Hote.lancer(Druides.class.getName(), jeu, "fabric.addMods=" + jeu.resolve("skill_tree"));
        assertTrue(log.contains("Skill Tree present)"), log);
        assertTrue(log.contains("Skill Tree's effect=true, registered=false"), log);
    }

    /** Run in the other JVM: which Nature's Grasp Druids gets. */
    static final class Druides {
        public static void main(String[] args) {
            Launcher.launch();
            // Prints whether Druids' tier 2 passive uses SkillEffects.NATURES_GRASP and whether
            // NaturesGrasp.ID got registered; the parent expects true and false.
            System.out.println("Skill Tree's effect=" + (DruidSpells.druid_tier_2_passive_1().appliedEffect() == SkillEffects.NATURES_GRASP)
                    + ", registered=" + class_7923.field_41174.method_10250(NaturesGrasp.ID));
            System.exit(0);
        }
    }
}
