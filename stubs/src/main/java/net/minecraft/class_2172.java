// Stand-in for Minecraft 1.20.1's CommandSource (yarn net.minecraft.command.CommandSource), written from this mod's calls.
package net.minecraft;

/** Who runs a command. */
public interface class_2172 {
    boolean method_9259(int level);
}
