// Stand-in for Minecraft 1.20.1's StructureProcessorType (yarn net.minecraft.structure.processor.StructureProcessorType), written from this mod's calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** The type of a structure processor: its codec; registered in the structure processor registry. */
public interface class_3828<P extends class_3491> {
    Codec<P> codec();
}
