// Stand-in for Minecraft 1.20.1's CommandFunctionManager (yarn net.minecraft.server.function.CommandFunctionManager), written from this mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/** The loaded data pack functions, run through the server's command manager. */
public class class_2991 {
    private final MinecraftServer server;
    private final Map<class_2960, class_2158> functions = new LinkedHashMap<>();

    public class_2991(MinecraftServer server) {
        this.server = server;
    }

    /** Adds (or replaces) a loaded function. */
    public void add(class_2158 function) { functions.put(function.method_9194(), function); }

    public Optional<class_2158> method_12905(class_2960 id) { return Optional.ofNullable(functions.get(id)); }

    public class_2168 method_12899() { return server.method_3739().method_9206(2).method_9217(); }

    /** Runs each line of the function; answers how many lines ran without error. */
    public int method_12904(class_2158 function, class_2168 source) {
        int ran = 0;
        for (String line : function.lines()) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            if (server.method_3734().method_44252(source, l) > 0) ran++;
        }
        return ran;
    }
}
