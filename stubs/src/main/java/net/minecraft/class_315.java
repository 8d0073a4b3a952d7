// Stand-in for Minecraft 1.20.1's GameOptions (yarn net.minecraft.client.option.GameOptions), written from this mod's calls.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.LoggerFactory;

/** The client options, kept as the {@code key:value} lines of {@code options.txt} in the game directory. */
public class class_315 {
    private final File field_1897;
    private final Map<String, String> options = new LinkedHashMap<>();

    public class_315(class_310 client, File optionsFile) {
        this.field_1897 = new File(optionsFile, "options.txt");
        method_1636();
    }

    /** Reads {@code options.txt} when it exists. */
    public void method_1636() {
        if (!field_1897.exists()) return;
        try {
            for (String line : Files.readAllLines(field_1897.toPath(), StandardCharsets.UTF_8)) {
                int i = line.indexOf(':');
                if (i > 0) options.put(line.substring(0, i), line.substring(i + 1));
            }
        } catch (IOException e) {
            LoggerFactory.getLogger(class_315.class).error("Failed to load options", e);
        }
    }

    /** Sets one option (the game has a field per option). */
    public void set(String key, String value) { options.put(key, value); }

    /** Writes every option to {@code options.txt}; a failure is logged, as the game does. */
    public void method_1640() {
        List<String> lines = options.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).toList();
        try {
            Files.write(field_1897.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LoggerFactory.getLogger(class_315.class).error("Failed to save options", e);
        }
    }
}
