// Stand-in for Minecraft 1.20.1's Ownable (yarn net.minecraft.entity.Ownable), written from this mod's calls.
package net.minecraft;

/** An entity with an owner (summons, projectiles). */
public interface class_8046 {
    class_1297 method_24921();
}
