// Stand-in for Minecraft 1.20.1's Registry (yarn net.minecraft.registry.Registry), written from this mod's calls.
package net.minecraft;

import java.util.Optional;

/** Maps ids to values and back; the values are iterated in registration order. */
public interface class_2378<T> extends Iterable<T> {
    /** The id of a value, or null when it is not registered here. */
    class_2960 method_10221(T value);

    /** The value of an id, or null when nothing is registered under it. */
    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Optional<class_5321<T>> method_29113(T value);

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** Registers {@code entry} under {@code id} and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }
}
