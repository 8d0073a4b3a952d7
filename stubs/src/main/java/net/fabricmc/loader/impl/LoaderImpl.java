// Stand-in for Fabric Loader's FabricLoaderImpl (mod discovery, entrypoints), written for the host launcher.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * The loader: every {@code fabric.mod.json} on the class path and the folders its {@code "jars"} name, except the
 * mod ids listed in the system property {@code lrm.absentMods}. Side from {@code lrm.side} (default client), game
 * directory from {@code lrm.gameDir} (default {@code run}).
 */
public final class LoaderImpl implements FabricLoader {
    public static final LoaderImpl INSTANCE = new LoaderImpl();

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private final Map<String, Object> instances = new ConcurrentHashMap<>();
    private final EnvType side = EnvType.valueOf(System.getProperty("lrm.side", "client").trim().toUpperCase(Locale.ROOT));
    private final Set<String> absent = Arrays.stream(System.getProperty("lrm.absentMods", "").split(","))
            .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());

    private LoaderImpl() {
        try {
            for (URL url : Collections.list(loader().getResources("fabric.mod.json"))) {
                add(toPath(url.toURI()).getParent());
            }
            // Fabric Loader's fabric.addMods: more mod folders, separated like a class path.
            for (String dir : System.getProperty("fabric.addMods", "").split(java.io.File.pathSeparator)) {
                if (!dir.isBlank()) add(Path.of(dir));
            }
        } catch (Exception e) {
            throw new IllegalStateException("mod discovery failed", e);
        }
    }

    static ClassLoader loader() {
        return LoaderImpl.class.getClassLoader();
    }

    private static Path toPath(URI uri) throws IOException {
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.getFileSystem(uri);
            } catch (FileSystemNotFoundException e) {
                FileSystems.newFileSystem(uri, Map.of());
            }
        }
        return Path.of(uri);
    }

    private void add(Path root) throws IOException {
        JsonObject json;
        try (Reader r = Files.newBufferedReader(root.resolve("fabric.mod.json"), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        // A mod whose id is already known is skipped without any error, so the first one found on
        // the class path wins, whatever its version; Fabric Loader instead chooses among same-id
        // mods by version or reports them as duplicates.
        if (absent.contains(id) || mods.containsKey(id)) {
            return;
        }
        mods.put(id, new Mod(id, root, json));
        if (json.has("jars")) {
            for (JsonElement jar : json.getAsJsonArray("jars")) {
                Path nested = root.resolve(jar.getAsJsonObject().get("file").getAsString());
                add(Files.isDirectory(nested) ? nested : FileSystems.newFileSystem(nested).getPath("/"));
            }
        }
    }

    public Collection<Mod> mods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public EnvType getEnvironmentType() {
        return side;
    }

    @Override
    public Path getGameDir() {
        return createDirs(Path.of(System.getProperty("lrm.gameDir", "run")).toAbsolutePath().normalize());
    }

    @Override
    public Path getConfigDir() {
        return createDirs(getGameDir().resolve("config"));
    }

    private static Path createDirs(Path dir) {
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entrypoints of every mod under {@code key} ("Class" or "Class::staticField"), one instance per class. */
    public <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Mod mod : mods.values()) {
            JsonObject all = mod.json.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement e : all.getAsJsonArray(key)) {
                // Only "value" is read from an object entry: an "adapter" key, which in Fabric
                // Loader selects the language adapter, is ignored here, so every entrypoint is
                // created the plain Java way.
                String value = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                out.add(type.cast(instances.computeIfAbsent(value, LoaderImpl::create)));
            }
        }
        return out;
    }

    private static Object create(String value) {
        try {
            int sep = value.indexOf("::");
            Class<?> c = Class.forName(sep < 0 ? value : value.substring(0, sep), true, loader());
            // After "::" this stub only reads a public field, passing null as the instance; Fabric
            // Loader's default adapter also accepts a method name there, which here fails in
            // getField and ends in the IllegalStateException below.
            return sep < 0 ? c.getDeclaredConstructor().newInstance() : c.getField(value.substring(sep + 2)).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + value, e);
        }
    }

    /** A found mod: its id, root folder and {@code fabric.mod.json}. */
    public static final class Mod implements ModContainer, ModMetadata {
        private final String id;
        private final Path root;
        private final JsonObject json;

        Mod(String id, Path root, JsonObject json) {
            this.id = id;
            this.root = root;
            this.json = json;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public Optional<Path> findPath(String file) {
            Path p = root.resolve(file);
            return Files.exists(p) ? Optional.of(p) : Optional.empty();
        }

        /** The mixin configs it lists for this side ({@code "environment": "client"/"server"} ones only there). */
        List<String> mixinConfigs(EnvType side) {
            List<String> out = new ArrayList<>();
            if (json.has("mixins")) {
                for (JsonElement e : json.getAsJsonArray("mixins")) {
                    if (!e.isJsonObject()) {
                        out.add(e.getAsString());
                        continue;
                    }
                    JsonObject o = e.getAsJsonObject();
                    String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                    if (env.equals("*") || env.equalsIgnoreCase(side.name())) {
                        out.add(o.get("config").getAsString());
                    }
                }
            }
            return out;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
