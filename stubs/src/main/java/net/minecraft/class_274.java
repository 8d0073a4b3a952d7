// Stand-in for Minecraft 1.20.1's ScoreboardCriterion (yarn net.minecraft.scoreboard.ScoreboardCriterion), written from this mod's calls.
package net.minecraft;

/** What updates an objective's scores: the dummy criterion, whose scores only commands and code change. */
public class class_274 {
    public static final class_274 field_1468 = new class_274(); // DUMMY

    private class_274() {}

    /** How an objective's scores are shown. */
    public enum class_275 {
        field_1472 // INTEGER
    }
}
