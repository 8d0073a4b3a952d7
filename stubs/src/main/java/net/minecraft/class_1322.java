// Stand-in for Minecraft 1.20.1's EntityAttributeModifier (yarn net.minecraft.entity.attribute.EntityAttributeModifier), written from this mod's calls.
package net.minecraft;

import java.util.Objects;
import java.util.UUID;

/** A change to an attribute: an id, a name, an amount and how it applies. */
public class class_1322 {
    private final double value;
    private final class_1323 operation;
    private final String name;
    private final UUID uuid;

    public class_1322(String name, double value, class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    public class_1322(UUID uuid, String name, double value, class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() { return uuid; }

    public String method_6185() { return name; }

    public class_1323 method_6182() { return operation; }

    public double method_6186() { return value; }

    /** Modifiers are equal when their ids are (as in the game). */
    @Override public boolean equals(Object o) {
        return this == o || o instanceof class_1322 m && Objects.equals(uuid, m.uuid);
    }

    @Override public int hashCode() { return uuid.hashCode(); }

    @Override public String toString() {
        return "AttributeModifier{amount=" + value + ", operation=" + operation + ", name='" + name + "', id=" + uuid + "}";
    }

    /** How a modifier applies: added to the base, a multiple of the base, or a multiple of the total. */
    public enum class_1323 {
        field_6328, // ADDITION
        field_6330, // MULTIPLY_BASE
        field_6331; // MULTIPLY_TOTAL
    }
}
