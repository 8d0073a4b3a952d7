// Stand-in for Fabric API's IdentifiableResourceReloadListener (net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener), written from this mod's calls.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;

/** A resource reload listener known by an id. */
public interface IdentifiableResourceReloadListener {
    /**
     * No getFabricDependencies here.
     */
    class_2960 getFabricId();
}
