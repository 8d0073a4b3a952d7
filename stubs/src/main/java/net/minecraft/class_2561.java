// Stand-in for Minecraft 1.20.1's Text (yarn net.minecraft.text.Text), written from this mod's calls.
package net.minecraft;

/** A piece of chat or screen text. */
public interface class_2561 {
    /** The plain text. */
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(text); }

    static class_5250 method_43473() { return new class_5250(""); }
}
