// Stand-in for Fabric Loader's ClientModInitializer (net.fabricmc.api.ClientModInitializer), called by the host launcher.
package net.fabricmc.api;

/** A {@code client} entrypoint, called on the client side only. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
