// Stand-in for LevelZ's ConfigInit (net.levelz.init.ConfigInit), written from this mod's reflection.
package net.levelz.init;

import net.levelz.config.LevelzConfig;

public class ConfigInit {
    public static LevelzConfig CONFIG = new LevelzConfig();
}
