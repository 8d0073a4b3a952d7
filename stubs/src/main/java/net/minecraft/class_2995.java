// Stand-in for Minecraft 1.20.1's ServerScoreboard (yarn net.minecraft.scoreboard.ServerScoreboard), written from this mod's calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server's scoreboard. */
public class class_2995 extends class_269 {

    /**
     * The server is ignored; the game's board sends its changes to players.
     */
    public class_2995(MinecraftServer server) {
    }
}
