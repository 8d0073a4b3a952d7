// Stand-in for Minecraft 1.20.1's RegistryEntryList (yarn net.minecraft.registry.entry.RegistryEntryList), written from this mod's calls.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** A list of registry entries. */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    Stream<class_6880<T>> method_40239();

    boolean method_40241(class_6880<T> entry);

    @SafeVarargs
    static <T> class_6886<T> method_40246(class_6880<T>... entries) {
        return new class_6886<>(List.of(entries));
    }

    static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6886<>(List.copyOf(entries));
    }

    final class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6886(List<class_6880<T>> entries) { this.entries = entries; }

        @Override public Stream<class_6880<T>> method_40239() { return entries.stream(); }

        @Override public boolean method_40241(class_6880<T> entry) { return entries.contains(entry); }

        @Override public Iterator<class_6880<T>> iterator() { return entries.iterator(); }

        @Override public String toString() { return "DirectSet[" + entries + "]"; }
    }
}
