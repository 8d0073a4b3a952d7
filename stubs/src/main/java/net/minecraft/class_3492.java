// Stand-in for Minecraft 1.20.1's StructurePlacementData (yarn net.minecraft.structure.StructurePlacementData), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** How a template is placed: rotation, box, and the processors run on each block. */
public class class_3492 {
    private class_2470 field_15564 = class_2470.field_11467;
    private class_3341 field_15568;
    private final List<class_3491> field_16587 = new ArrayList<>();

    public class_3492 method_15123(class_2470 rotation) { this.field_15564 = rotation; return this; }

    public class_2470 method_15113() { return field_15564; }

    public class_3492 method_15126(class_3341 box) { this.field_15568 = box; return this; }

    public class_3341 method_15124() { return field_15568; }

    public class_3492 method_16184(class_3491 processor) { field_16587.add(processor); return this; }

    public List<class_3491> method_16182() { return field_16587; }
}
