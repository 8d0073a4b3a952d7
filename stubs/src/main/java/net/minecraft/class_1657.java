// Stand-in for Minecraft 1.20.1's PlayerEntity (yarn net.minecraft.entity.player.PlayerEntity), written from this mod's calls.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * A player: name (the game's GameProfile, here a name with its offline UUID), inventory, open
 * screen handler. Game mode (creative, spectator) is the server player's.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    @Override protected void defaultAttributes(Map<class_1320, Double> builder) {
        super.defaultAttributes(builder);
        builder.put(class_5134.field_23721, 1.0);
        builder.put(class_5134.field_23719, 0.1);
        builder.put(class_5134.field_23723, 4.0);
    }

    public abstract boolean method_7337();

    @Override public abstract boolean method_7325();

    public class_1661 method_31548() { return inventory; }

    @Override public String method_5820() { return name; }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override public float method_5751() { return 1.62F; }

    /** Each server tick the player touches the entities next to it (picking up items, as the game does). */
    @Override public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        class_238 b = method_5829();
        class_238 reach = new class_238(b.field_1323 - 1.0, b.field_1322 - 0.5, b.field_1321 - 1.0, b.field_1320 + 1.0, b.field_1325 + 0.5, b.field_1324 + 1.0);
        // The game skips this for spectators and dead players; this stub touches entities
        // regardless.
        for (class_1297 e : method_37908().method_8390(class_1297.class, reach, e -> e != this && !e.method_31481())) {
            e.method_5694(this);
        }
    }

    public void method_23669() { setFallFlying(true); }

    public void method_23670() { setFallFlying(false); }

    /** Hands read the inventory's selected slot and off hand; armor its armor slots. */
    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_6166 -> inventory.field_7548.get(0);
            case field_6172 -> inventory.field_7548.get(1);
            case field_6174 -> inventory.field_7548.get(2);
            case field_6169 -> inventory.field_7548.get(3);
        };
    }

    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_6166 -> inventory.field_7548.set(0, stack);
            case field_6172 -> inventory.field_7548.set(1, stack);
            case field_6174 -> inventory.field_7548.set(2, stack);
            case field_6169 -> inventory.field_7548.set(3, stack);
        }
    }
}
