// Stand-in for LRM Skill Tree's ClasseActive (net.lrm_skill_tree.classes), written from this mod's calls.
package net.lrm_skill_tree.classes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

/** The class each player has chosen, by player UUID. */
public final class ClasseActive {
    private static final Map<java.util.UUID, String> CLASSES = new ConcurrentHashMap<>();

    /** The player's active class id, or null when none was chosen. */
    public static String de(class_1657 player) {
        return CLASSES.get(player.method_5667());
    }
}
