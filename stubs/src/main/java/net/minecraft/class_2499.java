// Stand-in for Minecraft 1.20.1's NbtList (yarn net.minecraft.nbt.NbtList), written from this mod's calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of NBT elements, all of one type. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override public byte method_10711() { return 9; }

    @Override public class_2520 method_10707() {
        class_2499 l = new class_2499();
        for (class_2520 e : elements) l.elements.add(e.method_10707());
        return l;
    }

    /** The type id of the elements (0 when empty). */
    public byte elementType() { return elements.isEmpty() ? 0 : elements.get(0).method_10711(); }

    /** The compound at the index, or a new empty compound when there is none there. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public class_2520 get(int index) { return elements.get(index); }

    @Override public int size() { return elements.size(); }

    @Override public class_2520 set(int index, class_2520 element) {
        check(element);
        return elements.set(index, element);
    }

    @Override public void add(int index, class_2520 element) {
        check(element);
        elements.add(index, element);
    }

    @Override public class_2520 remove(int index) { return elements.remove(index); }

    private void check(class_2520 element) {
        if (!elements.isEmpty() && element.method_10711() != elementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + elementType());
        }
    }
}
