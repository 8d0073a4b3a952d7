// Stand-in for Minecraft 1.20.1's DefaultedRegistry (yarn net.minecraft.registry.DefaultedRegistry), written from this mod's calls.
package net.minecraft;

/** A registry answering its default entry for an unknown id. */
public interface class_7922<T> extends class_2378<T> {
}
