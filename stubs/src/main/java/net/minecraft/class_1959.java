// Stand-in for Minecraft 1.20.1's Biome (yarn net.minecraft.world.biome.Biome), written from this mod's calls.
package net.minecraft;

/** A biome; the mod reads biomes through their registry entries (key and tags) and their water colour. */
public final class class_1959 {
    private final int waterColor;

    public class_1959(int waterColor) {
        this.waterColor = waterColor;
    }

    public int method_8687() { return waterColor; }
}
