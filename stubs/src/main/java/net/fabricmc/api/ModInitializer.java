// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api.ModInitializer), written from this mod's calls.
package net.fabricmc.api;

/** A {@code main} entrypoint. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
