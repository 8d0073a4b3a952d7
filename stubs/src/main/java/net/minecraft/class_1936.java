// Stand-in for Minecraft 1.20.1's WorldAccess (yarn net.minecraft.world.WorldAccess), written from this mod's calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A world as seen by game logic: blocks, entities, difficulty and its server. */
public interface class_1936 extends class_4538, class_1924, class_1945 {
    class_1267 method_8407();

    MinecraftServer method_8503();
}
