// Stand-in for Minecraft 1.20.1's Potion (yarn net.minecraft.potion.Potion), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** A potion type: the effects a bottle of it gives. */
public class class_1842 {
    private final List<class_1293> effects;

    public class_1842(class_1293... effects) {
        this.effects = List.of(effects);
    }
}
