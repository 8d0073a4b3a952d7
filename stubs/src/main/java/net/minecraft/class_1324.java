// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (yarn net.minecraft.entity.attribute.EntityAttributeInstance), written from this mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** An attribute of one entity: a base value and modifiers, combined as the game does. */
public class class_1324 {
    private final class_1320 type;
    private final Map<UUID, class_1322> idToModifiers = new LinkedHashMap<>();
    private final Consumer<class_1324> updateCallback;
    private double baseValue;

    public class_1324(class_1320 type, Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.method_6169();
    }

    public double method_6201() { return baseValue; }

    public void method_6192(double baseValue) {
        if (baseValue == this.baseValue) return;
        this.baseValue = baseValue;
        updateCallback.accept(this);
    }

    /** Adds a modifier; an id can be added once (the game throws too). */
    public void method_26835(class_1322 modifier) {
        if (idToModifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        updateCallback.accept(this);
    }

    public void method_6202(class_1322 modifier) { method_6200(modifier.method_6189()); }

    public void method_6200(UUID uuid) {
        if (idToModifiers.remove(uuid) != null) updateCallback.accept(this);
    }

    /** base + additions, then + (that) x each MULTIPLY_BASE, then x (1 + each MULTIPLY_TOTAL), clamped by the attribute. */
    public double method_6194() {
        Collection<class_1322> all = idToModifiers.values();
        double d = baseValue;
        for (class_1322 m : all) if (m.method_6182() == class_1322.class_1323.field_6328) d += m.method_6186();
        double e = d;
        for (class_1322 m : all) if (m.method_6182() == class_1322.class_1323.field_6330) e += d * m.method_6186();
        for (class_1322 m : all) if (m.method_6182() == class_1322.class_1323.field_6331) e *= 1.0 + m.method_6186();
        return type.method_6165(e);
    }
}
