/*
 * Gives the job tests one shared server from Hote.serveur() and its world, plus helpers that
 * register game entries only once per id and return the same entry on later calls, make uniquely
 * named players holding jobs, and drive breaking, using, killing and ticking. sansBareme runs a
 * step with the job scale files left out of the data packs and reloads the full packs afterwards,
 * even when the step throws.
 */
package dev.melvoza.lrmfixes.metiers;

import dev.melvoza.lrmfixes.Hote;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.jobsaddon.access.JobsManagerAccess;
import net.jobsaddon.network.JobsServerPacket;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** The game of the job tests: one server of the host, players holding jobs, blocks and items made for the run. */
final class Jeu {
    /**
     * Initialising Jeu calls Hote.serveur(), and MONDE reads SERVEUR, so these two fields must
     * keep this order.
     */
    static final MinecraftServer SERVEUR = Hote.serveur();
    static final class_3218 MONDE = SERVEUR.method_30002();
    /**
     * Counts players made so far, so each name, metiers0, metiers1 and on, stays distinct on the
     * shared server.
     */
    private static int joueurs;

    private Jeu() {}

    /** A crop with ages 0 to 7. */
    static final class Culture extends class_2261 {
        static final class_2758 AGE = class_2758.method_11867("age", 0, 7);

        Culture() { super(class_4970.class_2251.method_9637()); }

        /**
         * Adds AGE to the block's state properties, which is what lets tests set it with
         * method_11657.
         */
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(AGE); }
    }

    static class_3222 joueur(class_3218 monde, String... metiers) {
        class_3222 j = Hote.joueur(SERVEUR, monde, "metiers" + joueurs++);
        for (String m : metiers) ((JobsManagerAccess) j).getJobsManager().setEmployedJob(m, true);
        return j;
    }

    static class_3222 joueur(String... metiers) { return joueur(MONDE, metiers); }

    /**
     * Reads what JobsServerPacket.paid holds for the player's UUID and that job; the tests compare
     * it with the expected payments.
     */
    static int paye(class_3222 j, String metier) { return JobsServerPacket.paid(j.method_5667(), metier); }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T enr(class_2378<V> r, String id, Supplier<T> f) {
        class_2960 k = new class_2960(id);
        // Registers only when the id is free, so a helper called with the same id in several tests
        // returns the first entry and never calls the supplier again; later arguments, such as
        // pile's food flag or mob's group, are then ignored.
        return r.method_10250(k) ? (T) r.method_10223(k) : class_2378.method_10230(r, k, f.get());
    }

    static class_2960 id(String id) { return new class_2960(id); }

    /** A block and its block item. */
    static class_2248 bloc(String id, Supplier<class_2248> f) {
        class_2248 b = enr(class_7923.field_41175, id, f);
        // The block item shares the block's id, so pile("bricks", 1, false) later gets this block
        // item rather than a plain item.
        enr(class_7923.field_41178, id, () -> new class_1747(b, new class_1792.class_1793()));
        return b;
    }

    static class_2248 bloc(String id) { return bloc(id, () -> new class_2248(class_4970.class_2251.method_9637())); }

    /** A block carrying the miner's tag. */
    static class_2248 minerai(String id) {
        class_2248 b = bloc(id);
        // Looks up the block's key, then its registry entry, and binds that entry to a list
        // holding MetiersGarde.BLOCS_DU_MINEUR; orElseThrow fails if the block is not registered.
        class_7923.field_41175.method_29113(b).flatMap(class_7923.field_41175::method_40264).orElseThrow().method_40235(List.of(MetiersGarde.BLOCS_DU_MINEUR));
        return b;
    }

    static class_1799 pile(String id, int n, boolean aliment) {
        class_1792.class_1793 s = new class_1792.class_1793();
        return new class_1799(enr(class_7923.field_41178, id, () -> new class_1792(aliment ? s.method_19265(new class_4174.class_4175().method_19242()) : s)), n);
    }

    static class_1308 mob(String id, class_1311 groupe) {
        class_1299<class_1308> t = enr(class_7923.field_41177, id, () -> new class_1299<>((ty, w) -> new class_1308(ty, w) {}, groupe, 0.6F, 1.8F));
        class_1308 m = t.method_5883(MONDE);
        MONDE.method_8649(m);
        return m;
    }

    static void tuer(class_3222 j, class_1308 m) { m.method_6078(new class_1282("player", j, j)); }

    static void casser(class_3222 j, class_2338 pos, class_2680 etat) {
        MONDE.method_8652(pos, etat, 3);
        // The state is set first so that the player's break acts on exactly that block state.
        j.field_13974.method_14266(pos);
    }

    /** The player uses the stack on the block at pos (its top side). */
    static class_1269 utiliser(class_3222 j, class_2338 pos, class_1799 enMain) {
        j.method_6122(class_1268.field_5808, enMain);
        // The stack goes into the main hand first, then the use is aimed at pos's top face through
        // the player's field_13974.
        return j.field_13974.method_14262(j, j.method_51469(), enMain, class_1268.field_5808, new class_3965(pos, class_2350.field_11036));
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) MONDE.method_18765(() -> true);
    }

    /** Runs with the data packs less every job scale file, then reloads the shipped data. */
    static void sansBareme(Runnable r) {
        class_3300 tout = Main.dataPacks();
        ResourceManagerHelperImpl.reload(class_3264.field_14190,
                (d, f) -> tout.method_14488(d, f.and(i -> !i.method_12832().startsWith("metiers/"))));
        try {
            r.run();
        } finally {
            // Reloading in finally keeps the scale files in place for later tests even when r
            // throws.
            ResourceManagerHelperImpl.reload(class_3264.field_14190, tout);
        }
    }
}
