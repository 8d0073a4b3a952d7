// Stand-in for Fabric Loader's launcher (Knot), as a java agent: starts Mixin on the found mods and calls their entrypoints.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.bawnorton.mixinsquared.api.MixinCanceller;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

/**
 * The host, started with {@code -javaagent:<stubs jar>}: {@link #premain} finds the mods ({@link LoaderImpl}), starts
 * Mixin with their configs (minus the mixins the {@code mixinsquared} cancellers drop) and passes every class loaded
 * afterwards through the Mixin transformer. {@link #launch()} then calls preLaunch, main and (client side) client.
 */
public final class Launcher {
    private static final Logger LOG = LoggerFactory.getLogger("FabricLoader");
    private static final String[] UNTRANSFORMED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/llamalad7/mixinextras/", "net/fabricmc/loader/", "com/google/", "org/slf4j/",
        "it/unimi/", "org/jetbrains/", "org/intellij/", "org/junit/", "org/opentest4j/", "org/apiguardian/",
        "org/apache/maven/"};
    /** Mixin errors and failed transformations, reported by {@link #audit()}. */
    static final List<String> PROBLEMS = Collections.synchronizedList(new ArrayList<>());
    private static volatile IMixinTransformer transformer;
    private static boolean launched;

    public static void premain(String args, Instrumentation inst) throws Exception {
        LoaderImpl loader = LoaderImpl.INSTANCE;
        LOG.info("Loading {} mods ({} side): {}", loader.mods().size(), loader.getEnvironmentType(), loader.mods());
        System.setProperty("mixin.bootstrapService", MixinHost.Bootstrap.class.getName());
        System.setProperty("mixin.service", MixinHost.class.getName());
        MixinBootstrap.init();
        transformer = MixinHost.transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        List<MixinCanceller> cancellers = loader.entrypoints("mixinsquared", MixinCanceller.class);
        Map<String, String> owners = new HashMap<>();
        for (LoaderImpl.Mod mod : loader.mods()) {
            for (String config : mod.mixinConfigs(loader.getEnvironmentType())) {
                MixinHost.CONFIGS.put(config, filter(mod, config, cancellers));
                Mixins.addConfiguration(config);
                owners.put(config, mod.getId());
            }
        }
        for (Config config : Mixins.getConfigs()) { // names the owning mod in Mixin's messages, as Fabric does
            if (owners.containsKey(config.getName()) && !config.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, owners.get(config.getName()));
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader cl, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                return redefined == null && cl != null && name != null ? Launcher.transform(name, bytes) : null;
            }
        });
    }

    private static byte[] transform(String name, byte[] bytes) {
        for (String prefix : UNTRANSFORMED) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        if (name.contains("$$Lambda")) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            LOG.error("Mixin failed to transform {}", dotted, t);
            PROBLEMS.add("transforming " + dotted + ": " + t);
            return null;
        }
    }

    /** The config's JSON with the mixins some canceller cancels left out of its lists. */
    private static byte[] filter(LoaderImpl.Mod mod, String config, List<MixinCanceller> cancellers) throws IOException {
        Optional<Path> inMod = mod.findPath(config);
        byte[] bytes;
        if (inMod.isPresent()) {
            bytes = Files.readAllBytes(inMod.get());
        } else {
            try (InputStream in = LoaderImpl.loader().getResourceAsStream(config)) {
                if (in == null) {
                    throw new IOException("mixin config " + config + " of " + mod.getId() + " not found");
                }
                bytes = in.readAllBytes();
            }
        }
        JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        String pkg = json.has("package") ? json.get("package").getAsString() + "." : "";
        for (String list : new String[] {"mixins", "client", "server"}) {
            if (!json.has(list)) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement entry : json.getAsJsonArray(list)) {
                String mixin = pkg + entry.getAsString();
                List<String> targets = targets(mixin);
                Optional<MixinCanceller> by = cancellers.stream().filter(c -> c.shouldCancel(targets, mixin)).findFirst();
                if (by.isPresent()) {
                    LOG.info("Mixin {} ({}) cancelled by {}", mixin, config, by.get().getClass().getName());
                } else {
                    kept.add(entry);
                }
            }
            json.add(list, kept);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The target class names (dotted) of a mixin class, read from its {@code @Mixin} annotation. */
    private static List<String> targets(String mixin) throws IOException {
        List<String> out = new ArrayList<>();
        byte[] bytes = MixinHost.classBytes(mixin);
        if (bytes == null) {
            return out;
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        List<AnnotationNode> annotations = new ArrayList<>();
        Optional.ofNullable(node.invisibleAnnotations).ifPresent(annotations::addAll);
        Optional.ofNullable(node.visibleAnnotations).ifPresent(annotations::addAll);
        for (AnnotationNode a : annotations) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) {
                continue;
            }
            for (int i = 0; i < a.values.size(); i += 2) {
                if (!a.values.get(i).equals("value") && !a.values.get(i).equals("targets")) {
                    continue; // remap, priority
                }
                for (Object v : (List<?>) a.values.get(i + 1)) {
                    out.add(v instanceof Type t ? t.getClassName() : ((String) v).replace('/', '.'));
                }
            }
        }
        return out;
    }

    /** True once {@link #premain} has started Mixin. */
    public static boolean isStarted() {
        return transformer != null;
    }

    /** Calls the preLaunch, main and (on the client side) client entrypoints, once. */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        if (!isStarted()) {
            LOG.warn("The host was not started as a java agent: no mixin is applied");
        }
        // An entrypoint that throws stops the rest of its key and every later key here, since
        // forEach runs them one by one; Fabric Loader runs every entrypoint of a key and throws
        // the collected failures afterwards.
        entrypoints("preLaunch", PreLaunchEntrypoint.class).forEach(PreLaunchEntrypoint::onPreLaunch);
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // On the server side nothing runs after the main entrypoints, whereas Fabric Loader also
        // calls the "server" entrypoints (DedicatedServerModInitializer) on a dedicated server.
        if (LoaderImpl.INSTANCE.getEnvironmentType() == EnvType.CLIENT) {
            entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    /** The entrypoints every mod lists under {@code key} (e.g. "modmenu"), created once each. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        return LoaderImpl.INSTANCE.entrypoints(key, type);
    }

    /** Runs Mixin's audit (force-loads every target not yet handled) and returns every Mixin problem seen so far. */
    public static synchronized List<String> audit() {
        if (!isStarted()) {
            return List.of("the host was not started as a java agent");
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        List<String> problems;
        synchronized (PROBLEMS) {
            problems = new ArrayList<>(PROBLEMS);
        }
        LOG.info("Mixin audit: {} problem(s)", problems.size());
        return problems;
    }

    /** The README's start: entrypoints, a server start with its data reload, a few ticks, then a stop. */
    public static void main(String[] args) {
        launch();
        net.minecraft.server.MinecraftServer server = net.minecraft.server.Main.start();
        for (int i = 0; i < 40; i++) server.method_3748(() -> true);
        LOG.info("Stopping the server after {} ticks", server.method_3780());
        System.exit(0);
    }
}
