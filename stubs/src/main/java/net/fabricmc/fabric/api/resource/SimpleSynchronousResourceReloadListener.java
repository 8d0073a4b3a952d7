// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener (net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener), written from this mod's calls.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

/** An identified reload listener that reloads at once with the resource manager (class_4013.method_14491). */
public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}
