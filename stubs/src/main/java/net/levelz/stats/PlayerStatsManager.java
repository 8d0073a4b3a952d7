// Stand-in for LevelZ's PlayerStatsManager (net.levelz.stats.PlayerStatsManager), written from this mod's reflection.
package net.levelz.stats;

/** A player's LevelZ levels. */
public class PlayerStatsManager {
    private int overallLevel;

    public int getOverallLevel() {
        return overallLevel;
    }

    public void setOverallLevel(int level) {
        this.overallLevel = level;
    }
}
