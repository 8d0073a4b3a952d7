// Stand-in for Minecraft 1.20.1's RegistryEntry (yarn net.minecraft.registry.entry.RegistryEntry), written from this mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;

/** A value as held by a registry: a direct value, or a reference with its key and tags. */
public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    boolean method_40226(class_2960 id);

    Optional<class_5321<T>> method_40230();

    /** A value held directly, with no key and no tags. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
        @Override public boolean method_40226(class_2960 id) { return false; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
        @Override public String toString() { return "Direct{" + comp_349 + "}"; }
    }

    /** An entry named by its key; its value may be bound later, and reading it unbound fails. */
    final class class_6883<T> implements class_6880<T> {
        private class_5321<T> key;
        private T value;
        private Set<class_6862<T>> tags = Set.of();

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value '" + value + "'");
            return key;
        }

        @Override public T comp_349() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }

        public void method_40235(Collection<class_6862<T>> tags) { this.tags = Set.copyOf(tags); }

        @Override public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }

        @Override public boolean method_40226(class_2960 id) { return key != null && key.method_29177().equals(id); }

        @Override public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(key); }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
