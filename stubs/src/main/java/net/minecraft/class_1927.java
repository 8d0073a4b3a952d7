// Stand-in for Minecraft 1.20.1's Explosion (yarn net.minecraft.world.explosion.Explosion), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * An explosion: collects the non-air blocks within its power's radius, then breaks them. (The
 * game casts rays and weighs blast resistance; this stand-in takes the whole sphere.)
 */
public class class_1927 {
    private final class_1937 field_9187;
    private final class_1297 field_9185;
    private final double x, y, z;
    private final float power;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world;
        this.field_9185 = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    /**
     * Entities are neither hurt nor pushed here; the game's method does both.
     */
    public void method_8348() {
        int r = (int) Math.ceil(power);
        class_2338 c = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            if (dx * dx + dy * dy + dz * dz > power * power) continue;
            class_2338 p = c.method_10069(dx, dy, dz);
            if (!field_9187.method_8320(p).method_26215()) affectedBlocks.add(p);
        }
    }

    /** Breaks the affected blocks (sets them to air). */
    public void method_8350(boolean particles) {
        if (field_9187.field_9236) return;
        for (class_2338 p : affectedBlocks) field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3);
    }

    public List<class_2338> method_8346() { return affectedBlocks; }
}
