// Stand-in for Jobs Addon's JobsManagerAccess (net.jobsaddon.access.JobsManagerAccess), written from this mod's reflection.
package net.jobsaddon.access;

import net.jobsaddon.jobs.JobsManager;

/** Implemented by the player (through net.jobsaddon.mixin.PlayerEntityMixin). */
public interface JobsManagerAccess {
    JobsManager getJobsManager();
}
