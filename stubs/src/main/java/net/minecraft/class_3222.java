// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (yarn net.minecraft.server.network.ServerPlayerEntity), written from this mod's calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A player connected to the server, in a server world; its game mode says creative or spectator. */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    /**
     * Neither flag is ever set, so both stay false; the game reads the player's game mode.
     */
    private boolean creative;
    private boolean spectator;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, new class_2338(0, 0, 0), 0.0F, name);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override public boolean method_7337() { return creative; }

    @Override public boolean method_7325() { return spectator; }
}
