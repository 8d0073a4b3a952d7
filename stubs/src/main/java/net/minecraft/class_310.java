// Stand-in for Minecraft 1.20.1's MinecraftClient (yarn net.minecraft.client.MinecraftClient), written from this mod's calls.
package net.minecraft;

/** The client: its open screen (a 427x240 scaled window) and its text renderer. */
public class class_310 {
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();

    /** Opens the screen (null closes it), sized to the window. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
