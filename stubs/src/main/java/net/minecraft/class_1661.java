// Stand-in for Minecraft 1.20.1's PlayerInventory (yarn net.minecraft.entity.player.PlayerInventory), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** A player's 36 main slots (0-8 the hotbar), 4 armor slots and off hand, as slots 0-35, 36-39 and 40. */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public boolean method_5442() {
        for (class_2371<class_1799> list : combined) for (class_1799 s : list) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * The game counts a change here; this stub does nothing.
     */
    @Override public void method_5431() {}

    /**
     * Moves as much of the stack as fits: onto matching stacks (selected slot, off hand, then the
     * main slots), then into empty main slots. True when some was taken; a creative player takes it all.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        int[] order = new int[37];
        order[0] = field_7545;
        order[1] = 40;
        for (int i = 0, k = 2; i < 36; i++) if (i != field_7545) order[k++] = i;
        for (int slot : order) {
            class_1799 s = method_5438(slot);
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
                if (stack.method_7960()) return true;
            }
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                int n = Math.min(stack.method_7947(), stack.method_7914());
                field_7547.set(slot, stack.method_46651(n));
                stack.method_7934(n);
            }
        }
        if (stack.method_7947() == before && field_7546.method_7337()) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }
}
