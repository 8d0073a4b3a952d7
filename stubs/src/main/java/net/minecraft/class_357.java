// Stand-in for Minecraft 1.20.1's SliderWidget (yarn net.minecraft.client.gui.widget.SliderWidget), written from this mod's calls.
package net.minecraft;

/** A slider whose value runs from 0 to 1; moving it applies the value and updates the message. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** A click sets the value from where it landed on the track (8 pixels of handle, as in the game). */
    @Override public void method_25348(double mouseX, double mouseY) {
        method_25347((mouseX - (method_46426() + 4)) / (field_22758 - 8));
    }

    private void method_25347(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) method_25344();
        method_25346();
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
