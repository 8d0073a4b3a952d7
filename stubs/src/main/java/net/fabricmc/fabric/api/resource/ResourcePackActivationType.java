// Stand-in for Fabric API's ResourcePackActivationType (net.fabricmc.fabric.api.resource.ResourcePackActivationType), written from this mod's calls.
package net.fabricmc.fabric.api.resource;

/** How a built-in resource pack is activated. */
public enum ResourcePackActivationType {
    /** Off by default, the player may turn it on. */
    NORMAL,
    /** On by default, the player may turn it off. */
    DEFAULT_ENABLED,
    /** Always on. */
    ALWAYS_ENABLED;
}
