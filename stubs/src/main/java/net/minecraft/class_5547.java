// Stand-in for Minecraft 1.20.1's Degradable (yarn net.minecraft.block.Degradable), written from this mod's calls.
package net.minecraft;

import java.util.Optional;

/** A block that degrades in stages (copper oxidising). */
public interface class_5547<T extends Enum<T>> {
    /** The state of the next stage, empty at the last one. */
    Optional<class_2680> method_31639(class_2680 state);
}
