// Stand-in for Fabric API's ResourceManagerHelper (net.fabricmc.fabric.api.resource.ResourceManagerHelper), written from this mod's calls.
package net.fabricmc.fabric.api.resource;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

/** Registers reload listeners for one resource type, and built-in resource packs. */
public interface ResourceManagerHelper {
    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** The helper of the given resource type (client resources or server data). */
    static ResourceManagerHelper get(class_3264 type) {
        return ResourceManagerHelperImpl.get(type);
    }

    /**
     * Registers the folder {@code resourcepacks/<id path>} of the mod container as a built-in pack;
     * answers false when the container has no such folder.
     */
    static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container,
            ResourcePackActivationType activationType) {
        return ResourceManagerHelperImpl.registerBuiltinResourcePack(id, "resourcepacks/" + id.method_12832(),
                container, activationType);
    }
}
