// Stand-in for Minecraft 1.20.1's World (yarn net.minecraft.world.World), written from this mod's calls.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/**
 * A world: its chunks (created on first use, holding block states and block entities), the
 * entities in it, its clock, difficulty and border. Dimension, biomes, registries, scoreboard
 * and damage sources come from the subclass (the server world).
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(DIMENSION, new class_2960("the_end"));
    /** Lowest and highest block heights of the overworld. */
    private static final int BOTTOM_Y = -64, TOP_Y = 320;

    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Long2ObjectOpenHashMap<class_2818> chunks = new Long2ObjectOpenHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_2784 border = new class_2784();
    private class_1267 difficulty = class_1267.field_5802;
    private long time;
    /** The day-night clock (the game's time of day), which a server world may set. */
    protected long timeOfDay;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }

    @Override public boolean method_8608() { return field_9236; }

    public long method_8510() { return time; }

    public long method_8532() { return timeOfDay; }

    /** Advances the world clock and the time of day by one tick (the game's tickTime). */
    protected void tickTime() {
        time++;
        // Runs even with doDaylightCycle off, unlike the game.
        timeOfDay++;
    }

    @Override public class_1267 method_8407() { return difficulty; }

    @Override public MinecraftServer method_8503() { return null; }

    @Override public class_2784 method_8621() { return border; }

    public abstract class_269 method_8428();

    public abstract class_8109 method_48963();

    /** Plays a world event for every player (no client is connected to this stand-in, so nothing is sent). */
    public void method_8474(int eventId, class_2338 pos, int data) {}

    // --- blocks ---

    /** The chunk at chunk coordinates, created empty on first use. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ), k -> new class_2818(this, new class_1923(chunkX, chunkZ)));
    }

    public class_2818 method_8500(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        return method_8497(chunkX, chunkZ);
    }

    @Override public class_2680 method_8320(class_2338 pos) { return method_8500(pos).method_8320(pos); }

    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    @Override public class_2586 method_8321(class_2338 pos) { return method_8500(pos).method_8321(pos); }

    /** Sets the state through its chunk (flag 64: the block was moved by a piston); false when nothing changed. */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Every dimension gets this range here; the game's nether and end span 0 to 256.
        if (pos.method_10264() < BOTTOM_Y || pos.method_10264() >= TOP_Y) return false;
        // Only flag 64 is read: no neighbour updates or client updates follow.
        return method_8500(pos).method_12010(pos, state, (flags & 64) != 0) != null;
    }

    /** No block above the position up to the build limit. */
    @Override public boolean method_8311(class_2338 pos) {
        // Any non-air block, even glass, hides the sky here; the game uses sky light.
        for (int y = pos.method_10264() + 1; y < TOP_Y; y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        }
        return true;
    }

    // --- entities ---

    @Override public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** Takes an entity out of this world without removing it (it is changing worlds). */
    void removeEntity(class_1297 entity) { entities.remove(entity); }

    /** The entities still in this world, in the order they were added. */
    public List<class_1297> entities() {
        entities.removeIf(class_1297::method_31481);
        return List.copyOf(entities);
    }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    @Override public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    @Override public void close() {}
}
