// Stand-in for Minecraft 1.20.1's ClickableWidget (yarn net.minecraft.client.gui.widget.ClickableWidget), written from this mod's calls.
package net.minecraft;

/** A widget with a position, a size, a message and an optional tooltip; it draws its message centred. */
public abstract class class_339 implements class_4068, class_364 {
    protected int field_22758;
    protected int field_22759;
    private int field_22760;
    private int field_22761;
    private class_2561 message;
    private class_7919 tooltip;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public class_2561 method_25369() { return message; }

    public void method_25355(class_2561 message) { this.message = message; }

    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

    public class_7919 method_51254() { return tooltip; }

    public int method_46426() { return field_22760; }

    /** A click at the position (the widget was hit and is active); nothing by default. */
    public void method_25348(double mouseX, double mouseY) {}

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the message is drawn, with a null font; the game's background and tooltip are
        // skipped.
        if (field_22764) context.method_27534(null, message, field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }
}
