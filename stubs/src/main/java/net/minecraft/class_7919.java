// Stand-in for Minecraft 1.20.1's Tooltip (yarn net.minecraft.client.gui.tooltip.Tooltip), written from this mod's calls.
package net.minecraft;

/** A widget's tooltip text. */
public class class_7919 {
    private final class_2561 content;

    private class_7919(class_2561 content) { this.content = content; }

    public static class_7919 method_47407(class_2561 content) { return new class_7919(content); }

    /** The tooltip's text. */
    public class_2561 content() { return content; }
}
