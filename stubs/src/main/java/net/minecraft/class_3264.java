// Stand-in for Minecraft 1.20.1's ResourceType (yarn net.minecraft.resource.ResourceType), written from this mod's calls.
package net.minecraft;

/** Client resources (assets) or server data (data packs). */
public enum class_3264 {
    field_14188, field_14190
}
