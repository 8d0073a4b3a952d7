// Stand-in for Fabric Loader's ModMetadata (net.fabricmc.loader.api.metadata.ModMetadata), written from the Fabric API stand-in's calls.
package net.fabricmc.loader.api.metadata;

/** What a mod's {@code fabric.mod.json} says about it. */
public interface ModMetadata {
    String getId();
}
