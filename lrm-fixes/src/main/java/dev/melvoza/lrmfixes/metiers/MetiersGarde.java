package dev.melvoza.lrmfixes.metiers;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Guarded hooks into Jobs Addon and LevelZ: any lookup failure leaves payments as they were. */
public final class MetiersGarde {

    /** Jobs Addon's tag of blocks that pay the miner. */
    public static final class_6862<class_2248> BLOCS_DU_MINEUR =
            class_6862.method_40092(class_7924.field_41254, new class_2960("jobsaddon", "miner_breaking_blocks"));

    /** Entity types reserved to the fisher. */
    public static final class_6862<class_1299<?>> PECHEUR_SEULEMENT =
            class_6862.method_40092(class_7924.field_41266, new class_2960("lrm_fixes", "pecheur_seulement"));

    private MetiersGarde() {}

    /** Logs a firing fix once per run. */
    private static final Set<String> SIGNALES = new HashSet<>();
    /**
     * Each fix name is logged only the first time it fires; the set is shared across threads, so
     * the add is synchronized, while the log call stays outside the lock.
     */
    public static void signaler(String fix, String quoi) {
        synchronized (SIGNALES) {
            if (!SIGNALES.add(fix)) return;
        }
        LrmFixes.LOGGER.info("[LRM Fixes] {} fired: {}", fix, quoi);
    }

    // ---- Composter nesting depth, per thread ----

    private static final ThreadLocal<Integer> COMPOSTEUR = ThreadLocal.withInitial(() -> 0);

    /**
     * A depth counter rather than a flag, so nested entries on the same thread stay inside until
     * the outermost exit.
     */
    public static void entrerComposteur() { COMPOSTEUR.set(COMPOSTEUR.get() + 1); }
    /**
     * Clamped at zero so an unmatched exit cannot drive the depth negative and make a later enter
     * look like it is still outside.
     */
    public static void sortirComposteur() { COMPOSTEUR.set(Math.max(0, COMPOSTEUR.get() - 1)); }
    public static boolean dansComposteur() { return COMPOSTEUR.get() > 0; }

    // ---- Item use nesting depth, per thread ----

    private static final ThreadLocal<Integer> USAGE = ThreadLocal.withInitial(() -> 0);

    /**
     * Same depth rule as the composter: nested uses count up, and only the outermost exit brings
     * it back to zero.
     */
    public static void entrerUsage() { USAGE.set(USAGE.get() + 1); }
    public static void sortirUsage() { USAGE.set(Math.max(0, USAGE.get() - 1)); }
    public static boolean dansUsage() { return USAGE.get() > 0; }

    // ---- FIX-31: a TNT lit by a player ----

    /** Miner XP held back while a TNT is being lit. */
    private static final ThreadLocal<Integer> TNT_XP = ThreadLocal.withInitial(() -> 0);

    private static final ThreadLocal<Integer> TNT_AMORCE = ThreadLocal.withInitial(() -> 0);

    /** The TNT created while lighting. */
    private static final ThreadLocal<TntPaieAcces> TNT_CREEE = new ThreadLocal<>();

    /**
     * Starting a lighting resets the held XP and the created TNT, so nothing from an earlier
     * lighting on this thread carries over.
     */
    public static void entrerTnt() {
        TNT_AMORCE.set(TNT_AMORCE.get() + 1);
        TNT_XP.set(0);
        TNT_CREEE.remove();
    }

    /**
     * The held XP and created TNT are always cleared on exit, whatever the depth; the held XP goes to
     * the TNT created during the lighting, and is only logged as dropped when none was created.
     */
    public static void sortirTnt() {
        TNT_AMORCE.set(Math.max(0, TNT_AMORCE.get() - 1));
        int xp = TNT_XP.get();
        TntPaieAcces tnt = TNT_CREEE.get();
        TNT_XP.set(0);
        TNT_CREEE.remove();
        if (tnt != null) tnt.lrmfixes$setXpMineur(xp);
        else if (xp > 0) signaler("FIX-31", "a TNT lit by a player pays the miner nothing (" + xp + " XP dropped)");
    }

    public static void tntCreee(TntPaieAcces tnt) {
        TNT_CREEE.set(tnt);
    }

    public static boolean dansTnt() { return TNT_AMORCE.get() > 0; }

    /**
     * Accumulates, so several payments during one lighting add up, e.g. 3 then 4 gives 7.
     */
    public static void retenirXpTnt(int xp) {
        TNT_XP.set(TNT_XP.get() + xp);
    }

    // ---- FIX-30: brewer payment ----

    /** Set while the brewer payment runs. */
    private static final ThreadLocal<Boolean> BRASSAGE = ThreadLocal.withInitial(() -> false);

    public static boolean brassageEnCours() { return BRASSAGE.get(); }

    /** The integer "age" property of a state, or null if it has none. */
    public static class_2758 proprieteAge(class_2680 etat) {
        for (class_2769<?> p : etat.method_28501())
            if (p instanceof class_2758 age && "age".equals(p.method_11899())) return age;
        return null;
    }

    /** True when the state has an age below its highest value. */
    public static boolean culturePasMure(class_2680 etat) {
        class_2758 age = proprieteAge(etat);
        if (age == null) return false;
        int max = 0;
        // Takes the highest allowed value rather than assuming a fixed top, so an age with values
        // 0..7 is unripe at 6 and ripe at 7.
        for (Integer v : age.method_11898()) max = Math.max(max, v);
        return etat.method_11654(age) < max;
    }

    // ---- Jobs Addon methods, resolved once ----

    private static Method addBrewerXp, writeXp;
    private static boolean jobsResolu;

    /**
     * The flag lets other hooks recognise this payment while it runs; it is reset in finally even
     * when the reflective call throws.
     */
    public static void payerBrassage(class_1657 joueur, class_1799 potion) {
        resoudreJobs();
        if (addBrewerXp == null) return;
        BRASSAGE.set(true);
        try {
            addBrewerXp.invoke(null, joueur, potion);
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-30: brewer payment failed: {}", t.toString());
        } finally {
            BRASSAGE.set(false);
        }
    }

    public static final ThreadLocal<class_1799[]> FIOLES_AVANT = new ThreadLocal<>();
    public static final ThreadLocal<List<class_2338>> PISTON_DESTINATIONS = ThreadLocal.withInitial(ArrayList::new);
    public static final String PONTE = "lrm_fixes_ponte";
    public static final ThreadLocal<Integer> LAPIS_ENCHANT = ThreadLocal.withInitial(() -> 0);

    public static final ThreadLocal<String> ETAPE_BRASSAGE = new ThreadLocal<>();

    public static final ThreadLocal<double[]> RECOLTE = ThreadLocal.withInitial(() -> new double[1]);

    /**
     * Resolution runs once per run, even on failure: the flag is set first, so a missing method is
     * not looked up again and stays null.
     */
    private static synchronized void resoudreJobs() {
        if (jobsResolu) return;
        jobsResolu = true;
        try {
            addBrewerXp = Class.forName("net.jobsaddon.jobs.JobHelper")
                    .getMethod("addBrewerXp", class_1657.class, class_1799.class);
            writeXp = Class.forName("net.jobsaddon.network.JobsServerPacket")
                    .getMethod("writeS2CJobXPPacket", class_3222.class, String.class, int.class);
        } catch (Throwable t) {
            // The two methods are looked up in order, so if the first lookup fails the second
            // stays null as well.
            LrmFixes.LOGGER.warn("[LRM Fixes] jobs guard: Jobs Addon methods not found ({}); " +
                    "brewing and TNT payments stay as they were", t.toString());
        }
    }

    // ---- FIX-37: paying a job's scale directly ----

    private static Method getJobsManager, estEmploye;
    private static boolean emploiResolu;

    /** Jobs Addon last recipe accessors (FIX-35). */
    private static Method getDerniere, setDerniere;
    private static boolean recetteResolu;

    private static synchronized void resoudreEmploi() {
        if (emploiResolu) return;
        emploiResolu = true;
        try {
            getJobsManager = Class.forName("net.jobsaddon.access.JobsManagerAccess")
                    .getMethod("getJobsManager");
            estEmploye = Class.forName("net.jobsaddon.jobs.JobsManager")
                    .getMethod("isEmployedJob", String.class);
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-37: Jobs Addon employment check not found ({})", t.toString());
        }
    }

    public static boolean employe(class_1657 joueur, String metier) {
        resoudreEmploi();
        // No Jobs Addon manager means the player is treated as holding no job.
        if (getJobsManager == null) return false;
        try {
            // getJobsManager is called on the player itself, so the player object is expected to
            // implement the Jobs Addon access interface.
            return (Boolean) estEmploye.invoke(getJobsManager.invoke(joueur), metier);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Pays the job's scale for an action, if the player holds that job. */
    public static void payerDirect(class_3222 joueur, String metier, double exact, String quoi) {
        resoudreJobs();
        // Zero or negative amounts pay nothing and are not even logged.
        if (writeXp == null || exact <= 0.0) return;
        if (!employe(joueur, metier)) return;
        // The exact amount is turned into a whole number by Bareme, keyed by player and job; the
        // fix is logged even when the result rounds to nothing.
        int n = Bareme.entier(joueur.method_5667(), metier, exact);
        signaler("FIX-37 (" + metier + ", direct)", "the job scale paid " + metier
                + " for " + quoi + " (" + exact + ")");
        if (n <= 0) return;
        try {
            writeXp.invoke(null, joueur, metier, n);
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-37: direct payment failed: {}", t.toString());
        }
    }

    // ---- FIX-31: the miner of a charge whose shot came from a player ----

    /** Pays the miner the XP of a player's TNT; nothing when xp is not positive. */
    public static void payerTnt(class_3222 joueur, int xp) {
        resoudreJobs();
        if (writeXp == null || xp <= 0) return;
        try {
            writeXp.invoke(null, joueur, "miner", xp);
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-31: TNT miner payment failed: {}", t.toString());
        }
    }

    // ---- FIX-35: Jobs Addon's last recipe ----

    private static synchronized void resoudreRecette() {
        if (recetteResolu) return;
        recetteResolu = true;
        try {
            Class<?> acces = Class.forName("net.jobsaddon.access.PlayerAccess");
            getDerniere = acces.getMethod("getLastRecipeId");
            setDerniere = acces.getMethod("setLastRecipeId", class_2960.class);
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-35: Jobs Addon last recipe access not found ({}); unchanged", t.toString());
        }
    }

    /** The last recipe Jobs Addon holds for this player, or null. */
    public static class_2960 derniereRecette(class_1657 joueur) {
        resoudreRecette();
        if (getDerniere == null) return null;
        try {
            Object r = getDerniere.invoke(joueur);
            return r instanceof class_2960 id ? id : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Clears the player's last recipe id so the next output is paid again. */
    public static void oublierDerniereRecette(class_1657 joueur) {
        resoudreRecette();
        if (setDerniere == null) return;
        try {
            // A recipe that is already cleared is left untouched and not logged.
            Object avant = getDerniere.invoke(joueur);
            if (avant == null) return;
            setDerniere.invoke(joueur, (class_2960) null);
            signaler("FIX-35", "a recipe that paid no job is forgotten after crafting, "
                    + "so the next furnace or stonecutter output is paid again (it was " + avant + ")");
        } catch (Throwable ignore) {
        }
    }

    // ---- FIX-32: the mob farm counter, read and tested from outside ----

    private static Field champCouper, champMax, champCompte, champChunk;
    private static Object configLevelz;
    private static boolean levelzResolu;

    private static synchronized void resoudreLevelz() {
        if (levelzResolu) return;
        levelzResolu = true;
        try {
            Field cfg = Class.forName("net.levelz.init.ConfigInit").getField("CONFIG");
            configLevelz = cfg.get(null);
            // Any missing field clears the config below, so a partly resolved state is never used.
            champCouper = configLevelz.getClass().getField("disableMobFarms");
            champMax = configLevelz.getClass().getField("mobKillCount");
            // Matched on part of the name, since the merged fields may carry a prefix.
            Field compte = null, chunk = null;
            for (Field f : class_1657.class.getDeclaredFields()) {
                if (f.getName().contains("killedMobsInChunk")) compte = f;
                else if (f.getName().contains("killedMobChunk")) chunk = f;
            }
            // Both fields are required; if only one is found the counter is treated as unreadable.
            if (compte == null || chunk == null) throw new NoSuchFieldException("killedMobsInChunk / killedMobChunk");
            compte.setAccessible(true);
            chunk.setAccessible(true);
            champCompte = compte;
            champChunk = chunk;
        } catch (Throwable t) {
            configLevelz = null;
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-32: LevelZ mob farm counter not found ({}); the warrior keeps being paid as before", t.toString());
        }
    }

    private static Method statsDuJoueur, niveauGlobal;
    private static boolean niveauResolu;

    /** The player's LevelZ overall level, 0 if it cannot be read. */
    public static int niveauLevelz(class_1657 joueur) {
        // Only the one-time lookup is locked; the invoke afterwards runs outside the lock.
        synchronized (MetiersGarde.class) {
            if (!niveauResolu) {
                niveauResolu = true;
                try {
                    statsDuJoueur = Class.forName("net.levelz.access.PlayerStatsManagerAccess")
                            .getMethod("getPlayerStatsManager");
                    niveauGlobal = Class.forName("net.levelz.stats.PlayerStatsManager")
                            .getMethod("getOverallLevel");
                } catch (Throwable t) {
                    LrmFixes.LOGGER.warn("[LRM Fixes] FIX-37: LevelZ level not found ({}); the warrior pays the first tier", t.toString());
                }
            }
        }
        // Level 0 stands for an unreadable level, both when resolution failed and when the call
        // throws.
        if (niveauGlobal == null) return 0;
        try {
            return (Integer) niveauGlobal.invoke(statsDuJoueur.invoke(joueur));
        } catch (Throwable t) {
            return 0;
        }
    }

    /** True when LevelZ's mob farm limit is reached by this kill. */
    public static boolean levelzCoupeLeButin(class_1657 joueur, class_1309 tuee) {
        resoudreLevelz();
        if (configLevelz == null) return false;
        try {
            if (!champCouper.getBoolean(configLevelz)) return false;
            int max = champMax.getInt(configLevelz);
            class_2791 chunk = tuee.method_37908().method_22350(tuee.method_24515());
            Object dernier = champChunk.get(joueur);
            // The count only continues when the kill is in the same chunk object the player last
            // killed in; a different or unknown chunk restarts at 0, so with a max of 0 any kill
            // cuts the loot.
            int apres = (dernier != null && dernier == chunk) ? champCompte.getInt(joueur) + 1 : 0;
            // With a max of 5 and a stored count of 4 in the same chunk, this kill makes 5 and the
            // loot is cut.
            return apres >= max;
        } catch (Throwable t) {
            return false;
        }
    }
}
