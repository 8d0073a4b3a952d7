// Stand-in for LevelZ's PlayerDropAccess (net.levelz.access.PlayerDropAccess): the same-chunk kill counter the mod reads.
package net.levelz.access;

import net.minecraft.class_2791;

/** Implemented by the player (through net.levelz.mixin.PlayerEntityMixin). */
public interface PlayerDropAccess {
    /** Counts a kill in this chunk: one more in the same chunk, back to 0 in another. */
    void increaseKilledMobStat(class_2791 chunk);

    /** False once the kills in one chunk reach the config's limit (when mob farms are disabled). */
    boolean allowMobDrop();
}
