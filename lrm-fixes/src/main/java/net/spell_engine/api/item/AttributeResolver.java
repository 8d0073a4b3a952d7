package net.spell_engine.api.item;

import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Résout un id d'attribut en l'attribut inscrit sous cet id dans le registre vanilla des
 * attributs.
 */
public class AttributeResolver {
    public static class_1320 get(class_2960 id) {
        // Looks the id up in the vanilla attribute registry and returns what that registry gives
        // for an id it does not hold.
        return class_7923.field_41190.method_10223(id);
    }
}
