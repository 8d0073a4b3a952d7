// Stand-in for Minecraft 1.20.1's Screen (yarn net.minecraft.client.gui.screen.Screen), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A screen: title, size, the widgets added by {@code init()}, drawn in the order they were added. */
public abstract class class_437 implements class_4068, class_364 {
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opened by the client: takes its size and builds the widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        drawables.add(drawableElement);
        children.add(drawableElement);
        return drawableElement;
    }

    /** The widgets of the screen (the game's children()). */
    public List<? extends class_364> method_25396() { return children; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 d : drawables) d.method_25394(context, mouseX, mouseY, delta);
    }

    /** Draws the background (a dark fill in the game; nothing to keep here). */
    public void method_25420(class_332 context) {}

    public void method_25393() {}

    public void method_25419() { field_22787.method_1507(null); }
}
