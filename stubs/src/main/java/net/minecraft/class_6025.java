// Stand-in for Minecraft 1.20.1's Tameable (yarn net.minecraft.entity.Tameable), written from this mod's calls.
package net.minecraft;

/** An entity a player can tame. */
public interface class_6025 {
    class_1309 method_35057();
}
