// Stand-in for Jobs Addon's player mixin (net.jobsaddon.mixin.PlayerEntityMixin): gives every player its jobs and last recipe.
package net.jobsaddon.mixin;

import net.jobsaddon.access.JobsManagerAccess;
import net.jobsaddon.access.PlayerAccess;
import net.jobsaddon.jobs.JobsManager;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements JobsManagerAccess, PlayerAccess {
    @Unique private final JobsManager jobsaddon$jobsManager = new JobsManager();
    @Unique private class_2960 jobsaddon$lastRecipeId;

    @Override
    public JobsManager getJobsManager() {
        return jobsaddon$jobsManager;
    }

    @Override
    public class_2960 getLastRecipeId() {
        return jobsaddon$lastRecipeId;
    }

    @Override
    public void setLastRecipeId(class_2960 id) {
        this.jobsaddon$lastRecipeId = id;
    }
}
