// Stand-in for Minecraft 1.20.1's SimpleRegistry (yarn net.minecraft.registry.SimpleRegistry): the plain registry behind class_2378.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A registry keeping its entries as references, in registration order. */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new HashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> order = new ArrayList<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Adds a value under an id; an id can be registered once. */
    public synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        // Unlike the game's registry, this one is never frozen, so adding stays allowed at any
        // time.
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        order.add(value);
        return ref;
    }

    @Override public synchronized class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref.method_40237().method_29177() : null;
    }

    @Override public synchronized T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id != null ? byId.get(id) : null;
        return ref != null ? ref.comp_349() : null;
    }

    @Override public synchronized boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override public synchronized Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override public synchronized Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(byId.get(key.method_29177()));
    }

    /**
     * Iterates a copy of the values taken at this call, so values added later are not seen,
     * whereas the game's registry iterates its live entry list.
     */
    @Override public synchronized Iterator<T> iterator() { return List.copyOf(order).iterator(); }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
