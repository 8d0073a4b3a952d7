// Stand-in for Spell Engine's Event, written from this mod's calls.
package net.spell_engine.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A list of listeners: {@link #register} keeps them, {@link #invoke} hands each one to the caller. */
public class Event<T> {
    private final List<T> handlers = new CopyOnWriteArrayList<>();

    public boolean isListened() {
        return !handlers.isEmpty();
    }

    public void register(T listener) {
        handlers.add(listener);
    }

    public void invoke(Consumer<T> function) {
        for (T handler : handlers) {
            function.accept(handler);
        }
    }
}
