// Stand-in for Minecraft 1.20.1's ScreenHandler (yarn net.minecraft.screen.ScreenHandler), written from this mod's calls.
package net.minecraft;

/** The server side of an open container screen: its slots. (The game also takes a ScreenHandlerType, not modelled.) */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();

    protected class_1703(int syncId) {
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** Moves {@code stack} into slots [start, end): onto matching stacks first, then into empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(reverse ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                if (pass == 0 && !there.method_7960() && class_1799.method_31577(stack, there)) {
                    int room = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
                    if (room > 0) {
                        there.method_7933(room);
                        stack.method_7934(room);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && there.method_7960()) {
                    int count = Math.min(stack.method_7947(), stack.method_7914());
                    slot.method_7673(stack.method_46651(count));
                    stack.method_7934(count);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Shift-click on a slot: moves its stack elsewhere and returns what was moved (EMPTY when nothing). */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** A button of the screen was clicked; false when it does nothing. */
    public boolean method_7604(class_1657 player, int id) { return false; }
}
