// Stand-in for Jobs Addon's JobsManager (net.jobsaddon.jobs.JobsManager), written from this mod's reflection.
package net.jobsaddon.jobs;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The jobs a player holds. */
public class JobsManager {
    private final Set<String> employed = ConcurrentHashMap.newKeySet();

    public boolean isEmployedJob(String job) {
        return employed.contains(job);
    }

    /** Takes (true) or quits (false) a job. */
    public void setEmployedJob(String job, boolean employ) {
        if (employ) employed.add(job);
        else employed.remove(job);
    }
}
