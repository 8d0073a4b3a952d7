// Stand-in for Jobs Addon's JobsServerPacket (net.jobsaddon.network.JobsServerPacket), written from this mod's calls.
package net.jobsaddon.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/** Sends a player the XP earned in a job; with no client here, it keeps what each player was paid per job. */
public class JobsServerPacket {
    /** Player UUID to job to the total XP sent. */
    public static final Map<UUID, Map<String, Integer>> PAID = new ConcurrentHashMap<>();

    public static void writeS2CJobXPPacket(class_3222 player, String job, int xp) {
        PAID.computeIfAbsent(player.method_5667(), u -> new ConcurrentHashMap<>()).merge(job, xp, Integer::sum);
    }

    /** What the player was paid in this job so far. */
    public static int paid(UUID player, String job) {
        return PAID.getOrDefault(player, Map.of()).getOrDefault(job, 0);
    }
}
