// Stand-in for Minecraft 1.20.1's Property (yarn net.minecraft.state.property.Property), written from this mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.List;

/** A named block state property with its possible values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public Collection<T> method_11898() { return values; }

    public String method_11899() { return name; }

    public Class<T> method_11902() { return type; }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof class_2769<?> p && name.equals(p.name) && type == p.type && values.equals(p.values));
    }

    @Override public int hashCode() { return 31 * name.hashCode() + values.hashCode(); }

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + values + "}"; }
}
