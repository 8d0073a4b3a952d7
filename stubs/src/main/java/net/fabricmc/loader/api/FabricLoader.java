// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api.FabricLoader), written from this mod's calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.LoaderImpl;

/** The loader: which mods are loaded, where the game and its configs live, which side runs. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return LoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);

    Optional<ModContainer> getModContainer(String id);

    EnvType getEnvironmentType();

    Path getGameDir();

    Path getConfigDir();
}
