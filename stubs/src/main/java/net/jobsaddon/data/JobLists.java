// Stand-in for Jobs Addon's JobLists (net.jobsaddon.data.JobLists), written from this mod's calls and reflection.
package net.jobsaddon.data;

import java.util.HashMap;

import net.minecraft.class_2960;

/** The addon's XP tables: block, item, potion or entity type id to the XP it pays. */
public class JobLists {
    public static HashMap<class_2960, Integer> minerBlockIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> lumberjackBlockIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> builderBlockIdMap = new HashMap<>();
    /** Harvest drops and food made by the farmer. */
    public static HashMap<class_2960, Integer> farmerItemIdMap = new HashMap<>();
    /** Catches of the fisher (read through reflection by the mod's FisherJobMap). */
    public static HashMap<class_2960, Integer> fisherItemIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> fisherCraftingIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> fisherEntityIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> smitherItemIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> brewerPotionIdMap = new HashMap<>();
    public static HashMap<class_2960, Integer> warriorEntityIdMap = new HashMap<>();
}
