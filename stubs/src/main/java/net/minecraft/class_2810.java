// Stand-in for Minecraft 1.20.1's StructureHolder (yarn net.minecraft.world.StructureHolder), written from this mod's calls.
package net.minecraft;

/** Holds the structure starts of a chunk. */
public interface class_2810 {
    class_3449 method_12181(class_3195 structure);

    void method_12184(class_3195 structure, class_3449 start);
}
