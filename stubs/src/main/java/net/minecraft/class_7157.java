// Stand-in for Minecraft 1.20.1's CommandRegistryAccess (yarn net.minecraft.command.CommandRegistryAccess): the registries commands may read.
package net.minecraft;

public interface class_7157 {
}
