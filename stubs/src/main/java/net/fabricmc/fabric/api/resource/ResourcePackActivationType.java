// Stand-in for Fabric API's ResourcePackActivationType (net.fabricmc.fabric.api.resource.ResourcePackActivationType), written from this mod's calls.
package net.fabricmc.fabric.api.resource;

/** How a built-in resource pack is activated (the real type also has NORMAL and DEFAULT_ENABLED, unused here). */
public enum ResourcePackActivationType {
    /** Always on. */
    ALWAYS_ENABLED;
}
