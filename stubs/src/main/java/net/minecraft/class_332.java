// Stand-in for Minecraft 1.20.1's DrawContext (yarn net.minecraft.client.gui.DrawContext), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Draws on screen; this stand-in keeps each drawn text as {@code "text @x,y #rrggbb"} in {@link #drawn()}. */
public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // Records the text instead of drawing it, as the game would.
        drawn.add(text.getString() + " @" + centerX + "," + y + " #" + String.format("%06x", color & 0xFFFFFF));
    }

    /** What was drawn, in order. */
    public List<String> drawn() { return drawn; }
}
