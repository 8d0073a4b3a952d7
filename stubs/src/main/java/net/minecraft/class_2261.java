// Stand-in for Minecraft 1.20.1's PlantBlock (yarn net.minecraft.block.PlantBlock), written from this mod's calls.
package net.minecraft;

/** A plant: a block without collision that grows on soil. */
public class class_2261 extends class_2248 {
    /**
     * No placement check is made here, unlike the game's plant, which needs fitting ground below.
     */
    public class_2261(class_4970.class_2251 settings) {
        super(settings);
    }
}
