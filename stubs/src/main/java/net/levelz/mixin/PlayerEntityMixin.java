// Stand-in for LevelZ's player mixin (net.levelz.mixin.PlayerEntityMixin): stats and the same-chunk kill counter.
package net.levelz.mixin;

import net.levelz.access.PlayerDropAccess;
import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.init.ConfigInit;
import net.levelz.stats.PlayerStatsManager;

import net.minecraft.class_1657;
import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements PlayerStatsManagerAccess, PlayerDropAccess {
    @Unique private final PlayerStatsManager levelz$statsManager = new PlayerStatsManager();
    /** Kills counted in {@link #killedMobChunk} (0 for the first). The mod reads both fields by name. */
    private int killedMobsInChunk;
    private class_2791 killedMobChunk;

    @Override
    public PlayerStatsManager getPlayerStatsManager() {
        return levelz$statsManager;
    }

    @Override
    public void increaseKilledMobStat(class_2791 chunk) {
        if (killedMobChunk != null && killedMobChunk == chunk) {
            killedMobsInChunk++;
        } else {
            killedMobChunk = chunk;
            killedMobsInChunk = 0;
        }
    }

    @Override
    public boolean allowMobDrop() {
        return !ConfigInit.CONFIG.disableMobFarms || killedMobsInChunk < ConfigInit.CONFIG.mobKillCount;
    }
}
