// Stand-in for Minecraft 1.20.1's ModifiableWorld (yarn net.minecraft.world.ModifiableWorld), written from this mod's calls.
package net.minecraft;

/** Write access to a world: block states (with the game's update flags) and new entities. */
public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8649(class_1297 entity);
}
