/*
 * Saved world data (a class_18) holding the positions marked as placed, grouped by chunk key. The
 * store is loaded or created under NOM by charger, and other code reaches it through de. Changes
 * go through marquer and effacer, which keep total in step with the sets and flag the data dirty
 * so that method_75 writes it out. lire rebuilds the store from that saved form. Its methods that
 * read or change parChunk are synchronized on the store.
 */
package dev.melvoza.lrmfixes.metiers;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * FIX-26 — saved set of the positions of blocks marked as "placed", grouped by chunk.
 */
public final class BlocsPoses extends class_18 {

    /** Name of the saved data. */
    public static final String NOM = "lrm_fixes_blocs_poses";

    /** Chunk → packed positions of the marked blocks. */
    private final Long2ObjectOpenHashMap<LongOpenHashSet> parChunk = new Long2ObjectOpenHashMap<>();
    /**
     * Count of marked positions across all chunks, kept equal to the sum of set sizes; volatile so
     * vide() can read it without the lock.
     */
    private volatile int total;

    public static BlocsPoses de(class_3218 monde) {
        // Throws ClassCastException if the world does not implement BlocsPosesAcces.
        return ((BlocsPosesAcces) monde).lrmfixes$blocsPoses();
    }

    public static BlocsPoses charger(class_3218 monde) {
        // Reads saved data named NOM with lire, or creates an empty store through the constructor
        // when none exists.
        return monde.method_17983().method_17924(BlocsPoses::lire, BlocsPoses::new, NOM);
    }

    /**
     * Whether a placed block should be marked: never a block with an age property; otherwise
     * a block in {@link MetiersGarde#BLOCS_DU_MINEUR}, in the {@code class_3481.field_15475} tag,
     * or a {@code class_2261} block.
     */
    public static boolean aMarquer(class_2680 etat) {
        // The age check comes first, so a block with an age property is never marked, even when it
        // matches one of the tests below.
        if (MetiersGarde.proprieteAge(etat) != null) return false;
        return etat.method_26164(MetiersGarde.BLOCS_DU_MINEUR)
                || etat.method_26164(class_3481.field_15475)
                || etat.method_26204() instanceof class_2261;
    }

    /** True when no block is marked. */
    public boolean vide() {
        return total == 0;
    }

    public synchronized boolean estPose(class_2338 pos) {
        if (total == 0) return false;
        // The chunk key comes from block x and z shifted right by 4, which rounds negatives down:
        // x=35, z=-1 gives chunk (2, -1).
        LongOpenHashSet s = parChunk.get(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4));
        return s != null && s.contains(pos.method_10063());
    }

    public synchronized void marquer(class_2338 pos) {
        long c = class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4);
        LongOpenHashSet s = parChunk.get(c);
        if (s == null) parChunk.put(c, s = new LongOpenHashSet());
        // add returns false on a duplicate, so marking an already marked position changes neither
        // total nor the dirty flag.
        if (s.add(pos.method_10063())) {
            total++;
            method_80();
        }
    }

    /** Removes the mark at a position, if any. */
    public synchronized void effacer(class_2338 pos) {
        if (total == 0) return;
        long c = class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4);
        LongOpenHashSet s = parChunk.get(c);
        if (s != null && s.remove(pos.method_10063())) {
            total--;
            // Dropping emptied sets keeps empty chunk entries out of the saved list.
            if (s.isEmpty()) parChunk.remove(c);
            method_80();
        }
    }

    @Override
    public synchronized class_2487 method_75(class_2487 nbt) {
        class_2499 liste = new class_2499();
        for (Long2ObjectMap.Entry<LongOpenHashSet> e : parChunk.long2ObjectEntrySet()) {
            class_2487 c = new class_2487();
            // Each chunk is saved as a compound holding its key under "c" and its packed positions
            // under "p".
            c.method_10544("c", e.getLongKey());
            c.method_10564("p", e.getValue().toLongArray());
            liste.add(c);
        }
        nbt.method_10566("chunks", liste);
        return nbt;
    }

    public static BlocsPoses lire(class_2487 nbt) {
        BlocsPoses blocs = new BlocsPoses();
        // 10 is the NBT compound type, so only compound entries are read.
        class_2499 liste = nbt.method_10554("chunks", 10);
        for (int i = 0; i < liste.size(); i++) {
            class_2487 c = liste.method_10602(i);
            long[] positions = c.method_10565("p");
            if (positions.length == 0) continue;
            LongOpenHashSet s = new LongOpenHashSet(positions);
            blocs.parChunk.put(c.method_10537("c"), s);
            // total is not saved, so it is rebuilt here from the set sizes.
            blocs.total += s.size();
        }
        return blocs;
    }
}
