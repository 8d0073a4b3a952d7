// Stand-in for Minecraft 1.20.1's ScoreboardPlayerScore (yarn net.minecraft.scoreboard.ScoreboardPlayerScore), written from this mod's calls.
package net.minecraft;

/** The score of one holder (player name or entity id) on one objective. */
public class class_267 {
    private int score;

    public class_267(class_269 scoreboard, class_266 objective, String playerName) {
    }

    public int method_1126() { return score; }

    /**
     * Tells no scoreboard of the change, unlike the game.
     */
    public void method_1128(int score) { this.score = score; }
}
