// Stand-in for Fabric Loader's PreLaunchEntrypoint (net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint), written from this mod's calls.
package net.fabricmc.loader.api.entrypoint;

/** A {@code preLaunch} entrypoint, called before the {@code main} ones. */
@FunctionalInterface
public interface PreLaunchEntrypoint {
    void onPreLaunch();
}
