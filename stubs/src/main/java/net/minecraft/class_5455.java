// Stand-in for Minecraft 1.20.1's DynamicRegistryManager (yarn net.minecraft.registry.DynamicRegistryManager), written from this mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The registries of a loaded world (structures, structure sets...), by registry key. */
public interface class_5455 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** A manager over the given registries; asking for another registry fails like the game. */
    static class_5455 of(Map<class_5321<?>, class_2378<?>> registries) {
        Map<class_5321<?>, class_2378<?>> copy = new HashMap<>(registries);
        return new class_5455() {
            @SuppressWarnings("unchecked")
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<?> r = copy.get(key);
                if (r == null) throw new IllegalStateException("Missing registry: " + key);
                return (class_2378<E>) r;
            }
        };
    }
}
