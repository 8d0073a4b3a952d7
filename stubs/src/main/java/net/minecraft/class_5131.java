// Stand-in for Minecraft 1.20.1's AttributeContainer (yarn net.minecraft.entity.attribute.AttributeContainer), written from this mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute instances of a living entity, one per attribute its type has. */
public class class_5131 {
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    /** A container for these attributes, each at its default base value. */
    public class_5131(Collection<class_1320> attributes) {
        for (class_1320 a : attributes) {
            class_1324 instance = new class_1324(a, i -> {});
            instance.method_6192(a.method_6169());
            instances.put(a, instance);
        }
    }

    /** The instance of the attribute, or null when the entity does not have it. */
    public class_1324 method_26842(class_1320 attribute) { return instances.get(attribute); }

    public boolean method_27306(class_1320 attribute) { return instances.containsKey(attribute); }

    public double method_26852(class_1320 attribute) {
        class_1324 instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.method_6194();
    }
}
