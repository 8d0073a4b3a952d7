// Stand-in for Minecraft 1.20.1's ServerCommandSource (yarn net.minecraft.server.command.ServerCommandSource), written from this mod's calls.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Who runs a command on the server: output, position, world, permission level, entity; feedback goes to the output. */
public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 output, class_243 pos, class_3218 world, int level, String name, class_2561 displayName,
            MinecraftServer server, class_1297 entity) {
        this(output, pos, world, level, name, displayName, server, entity, false);
    }

    private class_2168(class_2165 output, class_243 pos, class_3218 world, int level, String name, class_2561 displayName,
            MinecraftServer server, class_1297 entity, boolean silent) {
        this.output = output;
        this.position = pos;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public class_2168 method_9206(int level) {
        return level == this.level ? this : new class_2168(output, position, world, level, name, displayName, server, entity, silent);
    }

    public class_2168 method_9217() {
        return silent ? this : new class_2168(output, position, world, level, name, displayName, server, entity, true);
    }

    @Override public boolean method_9259(int level) { return this.level >= level; }

    /**
     * The broadcastToOps flag is ignored in this stub, unlike the game, which also passes the
     * feedback on to other operators when it is set.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent && output.method_9200()) output.method_9203(feedback.get());
    }

    public void method_9213(class_2561 message) {
        if (!silent && output.method_9200()) output.method_9203(message);
    }

    public MinecraftServer method_9211() { return server; }

    public class_1297 method_9228() { return entity; }

    public class_3218 method_9225() { return world; }

    public class_243 method_9222() { return position; }
}
