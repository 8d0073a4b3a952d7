// Stand-in for Minecraft 1.20.1's Entity (yarn net.minecraft.entity.Entity), written from this mod's calls.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Something in a world: type, position, velocity, id, command tags, and its NBT. */
public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    private final class_1299<?> type;
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    private boolean removed;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    @Override public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public class_243 method_19538() { return pos; }

    public final double method_23317() { return pos.field_1352; }

    public final double method_23318() { return pos.field_1351; }

    public final double method_23321() { return pos.field_1350; }

    public void method_5814(double x, double y, double z) { this.pos = new class_243(x, y, z); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    @Override public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    /** The type's width and height centred on the position (feet at the bottom). */
    @Override public class_238 method_5829() {
        double w = type.method_17685() / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w,
                pos.field_1352 + w, pos.field_1351 + type.method_17686(), pos.field_1350 + w);
    }

    /** Eye height: 85% of the entity's height, as the game's default. */
    public float method_5751() { return type.method_17686() * 0.85F; }

    public final class_243 method_33571() {
        return new class_243(pos.field_1352, pos.field_1351 + method_5751(), pos.field_1350);
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public double method_5858(class_1297 entity) {
        double dx = method_23317() - entity.method_23317(), dy = method_23318() - entity.method_23318(), dz = method_23321() - entity.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Discarding in this stub only sets this flag. The game's discard also takes the entity out of
     * its world.
     */
    public boolean method_31481() { return removed; }

    /** Removes the entity from its world. */
    public void method_31472() { removed = true; }

    public boolean method_5805() { return !method_31481(); }

    public boolean method_7325() { return false; }

    public Set<String> method_5752() { return commandTags; }

    /** Adds a tag; at most 1024 tags, as in the game. */
    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    /** The name in commands and on the scoreboard: the id, except for players. */
    public String method_5820() { return uuid.toString(); }

    @Override public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(type)); }

    public class_270 method_5781() { return world.method_8428().method_1164(method_5820()); }

    public Iterable<class_1799> method_5661() { return List.of(); }

    public class_8109 method_48923() { return world.method_48963(); }

    /** A command source at this entity (permission level 0, as the game gives entities). */
    public class_2168 method_5671() {
        return new class_2168(this, pos, world instanceof class_3218 sw ? sw : null, 0, method_5477().getString(),
                method_5477(), world.method_8503(), this);
    }

    /** Entities other than players read no command feedback. */
    @Override public void method_9203(class_2561 message) {}

    public void method_5773() {}

    public void method_5694(class_1657 player) {}

    /** Drops one of the item where the entity stands; null on the client. */
    public class_1542 method_5706(class_1935 item) {
        if (world.field_9236) return null;
        // Unlike the game, this stub sets no pickup delay and still spawns an empty stack.
        class_1542 drop = new class_1542(world, method_23317(), method_23318(), method_23321(), new class_1799(item));
        world.method_8649(drop);
        return drop;
    }

    /** Sets the entity burning for that many seconds (the burning itself is not modelled). */
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public boolean method_5809() { return fireTicks > 0; }

    /** The entity's UUID, then the subclass's own data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Only the UUID is written in this stub. The game also writes position, motion, rotation,
        // fire and tags.
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    /**
     * Where a dimension change puts the entity: the End's spawn platform when going to the End,
     * otherwise this position scaled between the dimensions and kept inside the border (no portal search).
     */
    protected class_5454 method_30329(class_3218 destination) {
        if (destination.method_27983() == class_1937.field_25181) {
            return new class_5454(new class_243(100.5, 50.0, 0.5), velocity, yaw, pitch);
        }
        double scale = class_2874.method_31109(world.method_8597(), destination.method_8597());
        class_2338 p = destination.method_8621().method_39538(pos.field_1352 * scale, pos.field_1351, pos.field_1350 * scale);
        return new class_5454(new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5), velocity, yaw, pitch);
    }

    /** Moves the entity to another world at its teleport target; null when there is none. */
    public class_1297 method_5731(class_3218 destination) {
        if (!(world instanceof class_3218) || removed) return null;
        class_5454 target = method_30329(destination);
        if (target == null) return null;
        // The game moves a new copy of the entity and removes this one. This stub moves the same
        // object.
        world.removeEntity(this);
        world = destination;
        method_5808(target.field_25879.field_1352, target.field_25879.field_1351, target.field_25879.field_1350, target.field_25881, target.field_25882);
        velocity = target.field_25880;
        destination.method_8649(this);
        return this;
    }
}
