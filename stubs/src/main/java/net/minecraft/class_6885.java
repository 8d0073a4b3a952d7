// Stand-in for Minecraft 1.20.1's RegistryEntryList (yarn net.minecraft.registry.entry.RegistryEntryList), written from this mod's calls.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

/** A list of registry entries. */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    @SafeVarargs
    static <T> class_6886<T> method_40246(class_6880<T>... entries) {
        return new class_6886<>(List.of(entries));
    }

    static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6886<>(List.copyOf(entries));
    }

    /**
     * Only iteration here; the game's direct list also answers size, index lookup and contains.
     */
    final class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6886(List<class_6880<T>> entries) { this.entries = entries; }

        @Override public Iterator<class_6880<T>> iterator() { return entries.iterator(); }

        @Override public String toString() { return "DirectSet[" + entries + "]"; }
    }
}
