// Stand-in for Minecraft 1.20.1's StructureProcessor (yarn net.minecraft.structure.processor.StructureProcessor), written from this mod's calls.
package net.minecraft;

/** Changes the blocks of a template as it is placed. */
public abstract class class_3491 {
    /** The block to place instead of {@code current}, or null to place nothing; the default keeps it. */
    public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot,
            class_3499.class_3501 original, class_3499.class_3501 current, class_3492 data) {
        return current;
    }

    protected abstract class_3828<?> method_16772();
}
