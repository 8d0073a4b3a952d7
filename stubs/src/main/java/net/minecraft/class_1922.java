// Stand-in for Minecraft 1.20.1's BlockView (yarn net.minecraft.world.BlockView), written from this mod's calls.
package net.minecraft;

/** Read access to block states, fluid states and block entities by position. */
public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);

    class_2586 method_8321(class_2338 pos);
}
