// Stand-in for Minecraft 1.20.1's SynchronousResourceReloader (yarn net.minecraft.resource.SynchronousResourceReloader), written from this mod's calls.
package net.minecraft;

/** Reloads from a resource manager at once. */
public interface class_4013 {
    void method_14491(class_3300 manager);
}
