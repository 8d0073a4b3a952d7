// Stand-in for Fabric Loader's ModContainer (net.fabricmc.loader.api.ModContainer), written from this mod's calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** A loaded mod: its metadata and the files under its root. */
public interface ModContainer {
    ModMetadata getMetadata();

    /** The file or folder {@code file} (a '/'-separated path) under the mod's root, if it exists. */
    Optional<Path> findPath(String file);
}
