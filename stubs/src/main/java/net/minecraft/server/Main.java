// Stand-in for Minecraft 1.20.1's server start (net.minecraft.server.Main and MinecraftServer's startup): three worlds, SERVER_STARTING, the data reload.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.impl.LoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2370;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

public final class Main {
    /** Starts a server with the overworld, the Nether and the End: SERVER_STARTING, then the data reload. */
    public static MinecraftServer start() {
        net.minecraft.class_1802.field_8162.method_8389(); // the game's Bootstrap: the item and status effect registries are filled first
        net.minecraft.class_1294.field_5904.method_18792();
        // Only the structure and structure set registries are given, both created empty, whereas
        // the game's server carries every dynamic registry loaded from data.
        MinecraftServer server = new MinecraftServer(class_5455.of(Map.of(class_7924.field_41246, new class_2370<>(class_7924.field_41246),
                class_7924.field_41248, new class_2370<>(class_7924.field_41248)))) {};
        server.addWorld(new class_3218(server, class_1937.field_25179, new class_2874(1), new class_2794()));
        server.addWorld(new class_3218(server, class_1937.field_25180, new class_2874(8), new class_2794()));
        server.addWorld(new class_3218(server, class_1937.field_25181, new class_2874(1), new class_2794()));
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        class_3300 data = dataPacks();
        server.method_3857().method_14491(data);
        ResourceManagerHelperImpl.reload(class_3264.field_14190, data);
        return server;
    }

    /** The data of every loaded mod and of the registered built-in packs, later packs winning. */
    public static class_3300 dataPacks() {
        List<Path> roots = new ArrayList<>();
        for (LoaderImpl.Mod mod : LoaderImpl.INSTANCE.mods()) mod.findPath("data").ifPresent(roots::add);
        for (ResourceManagerHelperImpl.BuiltinPack pack : ResourceManagerHelperImpl.getBuiltinPacks()) roots.add(pack.root().resolve("data"));
        return (String start, Predicate<class_2960> filter) -> {
            Map<class_2960, class_3298> found = new LinkedHashMap<>();
            for (Path data : roots) {
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path f : files.filter(Files::isRegularFile).toList()) {
                        Path rel = data.relativize(f);
                        // The start folder must be exactly the second path segment, whereas the
                        // game's resource lookup also accepts a nested starting path such as
                        // worldgen/structure.
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(start)) continue;
                        class_2960 id = new class_2960(rel.getName(0).toString(), rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/'));
                        if (filter.test(id)) found.put(id, new class_3298(data.toString(), () -> Files.newInputStream(f)));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + data, e);
                }
            }
            return found;
        };
    }
}
