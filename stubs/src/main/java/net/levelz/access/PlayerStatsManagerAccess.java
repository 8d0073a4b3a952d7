// Stand-in for LevelZ's PlayerStatsManagerAccess (net.levelz.access.PlayerStatsManagerAccess), written from this mod's reflection.
package net.levelz.access;

import net.levelz.stats.PlayerStatsManager;

/** Implemented by the player (through net.levelz.mixin.PlayerEntityMixin). */
public interface PlayerStatsManagerAccess {
    PlayerStatsManager getPlayerStatsManager();
}
