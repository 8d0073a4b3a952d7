// Stand-in for Minecraft 1.20.1's WorldView (yarn net.minecraft.world.WorldView), written from this mod's calls.
package net.minecraft;

/** Read access to a world: chunks, biomes, dimension and registries. */
public interface class_4538 extends class_1920, class_1941 {
    class_2874 method_8597();

    boolean method_8608();

    class_2791 method_22342(int chunkX, int chunkZ, class_2806 status);

    default class_2791 method_22350(class_2338 pos) {
        return method_22342(pos.method_10263() >> 4, pos.method_10260() >> 4, class_2806.field_12803);
    }

    class_6880<class_1959> method_23753(class_2338 pos);

    class_5455 method_30349();
}
