// Stand-in for Jobs Addon's PlayerAccess (net.jobsaddon.access.PlayerAccess), written from this mod's reflection.
package net.jobsaddon.access;

import net.minecraft.class_2960;

/** Implemented by the player (through net.jobsaddon.mixin.PlayerEntityMixin): the last recipe it crafted. */
public interface PlayerAccess {
    class_2960 getLastRecipeId();

    void setLastRecipeId(class_2960 id);
}
