// Stand-in for Minecraft 1.20.1's ModelPart (yarn net.minecraft.client.model.ModelPart), written from this mod's calls.
package net.minecraft;

import java.util.Map;

/** A part of an entity model; the game can hide or show it. (Children and cuboids are not modelled.) */
public final class class_630 {
    public boolean field_38456;

    public class_630(Map<String, class_630> children) {}
}
