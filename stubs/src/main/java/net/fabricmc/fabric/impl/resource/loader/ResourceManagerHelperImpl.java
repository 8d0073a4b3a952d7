// Stand-in for Fabric API's ResourceManagerHelperImpl (net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl): keeps what ResourceManagerHelper registers, for the server stand-in.
package net.fabricmc.fabric.impl.resource.loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("fabric-resource-loader-v0");
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new EnumMap<>(class_3264.class);
    private static final List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();

    /** A built-in pack: its id, the mod that ships it, the pack's root folder and how it is activated. */
    public record BuiltinPack(class_2960 id, ModContainer container, Path root, ResourcePackActivationType activationType) {}

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelperImpl() {}

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelperImpl());
    }

    @Override
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        for (IdentifiableResourceReloadListener known : listeners) {
            if (known.getFabricId().equals(listener.getFabricId())) {
                LOGGER.warn("Tried to register resource reload listener {} twice!", listener.getFabricId());
                return;
            }
        }
        listeners.add(listener);
    }

    public static synchronized boolean registerBuiltinResourcePack(class_2960 id, String subPath,
            ModContainer container, ResourcePackActivationType activationType) {
        Optional<Path> root = container.findPath(subPath);
        if (root.isEmpty() || !Files.isDirectory(root.get())) {
            LOGGER.warn("Built-in resource pack {} not found in mod {} ({})", id,
                    container.getMetadata().getId(), subPath);
            return false;
        }
        BUILTIN_PACKS.add(new BuiltinPack(id, container, root.get(), activationType));
        return true;
    }

    /** The reload listeners registered for a resource type, in registration order. */
    public static synchronized List<IdentifiableResourceReloadListener> getListeners(class_3264 type) {
        return List.copyOf(get(type).listeners);
    }

    /** The built-in packs registered so far, in registration order. */
    public static synchronized List<BuiltinPack> getBuiltinPacks() {
        return List.copyOf(BUILTIN_PACKS);
    }

    /** Runs every synchronous reload listener of the resource type on the given resource manager. */
    public static void reload(class_3264 type, class_3300 manager) {
        // Runs in registration order; Fabric API sorts listeners by their declared dependencies.
        for (IdentifiableResourceReloadListener listener : getListeners(type)) {
            if (listener instanceof class_4013 reloader) {
                reloader.method_14491(manager);
            }
        }
    }
}
