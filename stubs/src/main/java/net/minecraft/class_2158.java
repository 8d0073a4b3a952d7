// Stand-in for Minecraft 1.20.1's CommandFunction (yarn net.minecraft.server.function.CommandFunction), written from this mod's calls.
package net.minecraft;

import java.util.List;

/** A data pack function: its id and its command lines. */
public class class_2158 {
    private final class_2960 id;
    private final List<String> lines;

    public class_2158(class_2960 id, List<String> lines) {
        this.id = id;
        this.lines = List.copyOf(lines);
    }

    public class_2960 method_9194() { return id; }

    /** The command lines, in order. */
    public List<String> lines() { return lines; }
}
