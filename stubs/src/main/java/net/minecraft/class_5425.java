// Stand-in for Minecraft 1.20.1's ServerWorldAccess (yarn net.minecraft.world.ServerWorldAccess), written from this mod's hooks.
package net.minecraft;

/** A world structures are placed in, backed by a server world. */
public interface class_5425 {
    class_3218 method_8410();
}
