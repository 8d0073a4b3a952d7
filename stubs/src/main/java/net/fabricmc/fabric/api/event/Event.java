// Stand-in for Fabric API's Event (net.fabricmc.fabric.api.event.Event), written from this mod's calls.
package net.fabricmc.fabric.api.event;

/** An event: listeners register on it, and its invoker calls every registered listener in order. */
public abstract class Event<T> {
    protected volatile T invoker;

    /** The object that calls all listeners registered so far. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
