// Stand-in for Minecraft 1.20.1's ModelPart (yarn net.minecraft.client.model.ModelPart), written from this mod's calls.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

/** A part of an entity model with named children; the game can hide or show it. (Cuboids are not modelled.) */
public final class class_630 {
    public boolean field_3665 = true;
    public boolean field_38456;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }
}
