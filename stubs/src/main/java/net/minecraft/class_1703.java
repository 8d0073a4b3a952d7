// Stand-in for Minecraft 1.20.1's ScreenHandler (yarn net.minecraft.screen.ScreenHandler), written from this mod's calls.
package net.minecraft;

/** The server side of an open container screen: its slots. (The game also takes a ScreenHandlerType, not modelled.) */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** Shift-click on a slot: moves its stack elsewhere and returns what was moved (EMPTY when nothing). */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** A button of the screen was clicked; false when it does nothing. */
    public boolean method_7604(class_1657 player, int id) { return false; }
}
