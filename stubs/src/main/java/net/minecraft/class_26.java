// Stand-in for Minecraft 1.20.1's PersistentStateManager (yarn net.minecraft.world.PersistentStateManager), written from this mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** The saved data of a world by name. Loaded states come from the NBT handed to {@link #load} (the game reads {@code data/<id>.dat}). */
public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final Map<String, class_2487> stored = new HashMap<>();

    /** The state saved under {@code id}: already loaded, else read from its stored NBT, else created. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loadedStates.get(id);
        if (state == null) {
            class_2487 nbt = stored.get(id);
            state = nbt != null ? readFunction.apply(nbt) : supplier.get();
            loadedStates.put(id, state);
        }
        return (T) state;
    }

    /** Gives the stored NBT of a state not yet loaded (the game's {@code data/<id>.dat} contents). */
    public void load(String id, class_2487 nbt) {
        stored.put(id, nbt);
    }
}
