// Stand-in for Minecraft 1.20.1's DamageSources (yarn net.minecraft.entity.damage.DamageSources), written from this mod's calls.
package net.minecraft;

/** The damage sources of a world. */
public class class_8109 {
    private final class_1282 generic = new class_1282("generic");

    public class_1282 method_48830() { return generic; }
}
