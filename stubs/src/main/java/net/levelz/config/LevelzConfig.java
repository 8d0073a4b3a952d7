// Stand-in for LevelZ's config (net.levelz.config.LevelzConfig), written from this mod's reflection on ConfigInit.CONFIG.
package net.levelz.config;

public class LevelzConfig {
    /** Cuts the loot of mobs killed over and over in one chunk. */
    public boolean disableMobFarms = true;
    /** Kills in one chunk after which the loot is cut. */
    public int mobKillCount = 5;
}
