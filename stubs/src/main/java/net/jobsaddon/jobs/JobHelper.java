// Stand-in for Jobs Addon's JobHelper (net.jobsaddon.jobs.JobHelper), written from this mod's mixins and reflection.
package net.jobsaddon.jobs;

import java.util.HashMap;

import net.jobsaddon.access.JobsManagerAccess;
import net.jobsaddon.data.JobLists;
import net.jobsaddon.network.JobsServerPacket;

import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Works out the addon's own XP for each job action and sends it with
 * {@link JobsServerPacket#writeS2CJobXPPacket}. Only a server player holding the job is paid.
 */
public class JobHelper {

    public static void addMinerXp(class_1657 player, class_2338 pos, class_2680 state) {
        class_3222 p = employed(player, "miner");
        if (p == null) return;
        int xp = JobLists.minerBlockIdMap.getOrDefault(blockId(state), 0);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "miner", xp);
    }

    public static void addLumberjackXp(class_1657 player, class_2338 pos, class_2680 state) {
        class_3222 p = employed(player, "lumberjack");
        if (p == null) return;
        int xp = JobLists.lumberjackBlockIdMap.getOrDefault(blockId(state), 0);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "lumberjack", xp);
    }

    public static void addBuilderXp(class_1657 player, class_2338 pos, class_2680 state) {
        class_3222 p = employed(player, "builder");
        if (p == null) return;
        int xp = JobLists.builderBlockIdMap.getOrDefault(blockId(state), 0);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "builder", xp);
    }

    /** A broken block pays the farmer for each of its drops listed in the farmer table, times its count. */
    public static void addFarmerBlockDropXp(class_1657 player, class_2338 pos, class_2680 state) {
        class_3222 p = employed(player, "farmer");
        if (p == null || !(player.method_37908() instanceof class_3218 world)) return;
        int xp = 0;
        for (Object o : class_2248.method_9562(state, world, pos, world.method_8321(pos))) {
            class_1799 drop = (class_1799) o;
            int count = drop.method_7947();
            Integer v = JobLists.farmerItemIdMap.get(itemId(drop));
            if (v != null) xp += v * count;
        }
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "farmer", xp);
    }

    /** Food made by the farmer: its farmer table value (1 when unlisted) times the count. */
    public static void addFarmerCraftingXp(class_1657 player, class_1799 stack) {
        class_3222 p = employed(player, "farmer");
        if (p == null || stack.method_7960() || !stack.method_19267()) return;
        int xp = JobLists.farmerItemIdMap.getOrDefault(itemId(stack), 1) * stack.method_7947();
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "farmer", xp);
    }

    /** A catch. The addon reads the farmer table here instead of the fisher table (FIX-03 mends it). */
    public static void addFisherXp(class_1657 player, class_1799 stack) {
        class_3222 p = employed(player, "fisher");
        if (p == null) return;
        HashMap<class_2960, Integer> table = JobLists.farmerItemIdMap;
        Integer v = table.get(itemId(stack));
        int xp = v == null ? 0 : v * stack.method_7947();
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "fisher", xp);
    }

    /** A water creature killed. */
    public static void addFisherEntityXp(class_1657 player, class_1309 killed) {
        class_3222 p = employed(player, "fisher");
        if (p == null) return;
        int xp = JobLists.fisherEntityIdMap.getOrDefault(entityId(killed), 0);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "fisher", xp);
    }

    public static void addFisherCraftingXp(class_1657 player, class_1799 stack) {
        class_3222 p = employed(player, "fisher");
        if (p == null) return;
        int xp = JobLists.fisherCraftingIdMap.getOrDefault(itemId(stack), 0) * stack.method_7947();
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "fisher", xp);
    }

    /** An item made at a crafting table, furnace or anvil. */
    public static void addSmitherXp(class_1657 player, class_1799 stack) {
        class_3222 p = employed(player, "smither");
        if (p == null) return;
        int xp = JobLists.smitherItemIdMap.getOrDefault(itemId(stack), 0) * stack.method_7947();
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "smither", xp);
    }

    /** A potion taken out: its potion's value times the stack count, so an emptied stack pays 0 (FIX-04 mends it). */
    public static void addBrewerXp(class_1657 player, class_1799 stack) {
        class_3222 p = employed(player, "brewer");
        if (p == null) return;
        class_2960 potion = class_7923.field_41179.method_10221(class_1844.method_8063(stack));
        int xp = JobLists.brewerPotionIdMap.getOrDefault(potion, 0) * stack.method_7947();
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "brewer", xp);
    }

    /** An enchantment bought at the table: one XP per level spent. */
    public static void addBrewerEnchantmentXp(class_1657 player, int level) {
        class_3222 p = employed(player, "brewer");
        if (p == null) return;
        if (level > 0) JobsServerPacket.writeS2CJobXPPacket(p, "brewer", level);
    }

    /** A kill: the warrior table value, else 1 for a monster and 0 for anything else. */
    public static void addWarriorXp(class_1657 player, class_1309 killed) {
        class_3222 p = employed(player, "warrior");
        if (p == null) return;
        int base = killed.method_5864().method_5891() == class_1311.field_6302 ? 1 : 0;
        int xp = JobLists.warriorEntityIdMap.getOrDefault(entityId(killed), base);
        if (xp > 0) JobsServerPacket.writeS2CJobXPPacket(p, "warrior", xp);
    }

    /** The server player to pay when the player holds the job, null otherwise. */
    private static class_3222 employed(class_1657 player, String job) {
        return player instanceof class_3222 p && player instanceof JobsManagerAccess access
                && access.getJobsManager().isEmployedJob(job) ? p : null;
    }

    private static class_2960 blockId(class_2680 state) {
        return class_7923.field_41175.method_10221(state.method_26204());
    }

    private static class_2960 itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909());
    }

    private static class_2960 entityId(class_1309 entity) {
        return class_7923.field_41177.method_10221(entity.method_5864());
    }
}
