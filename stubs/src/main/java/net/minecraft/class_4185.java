// Stand-in for Minecraft 1.20.1's ButtonWidget (yarn net.minecraft.client.gui.widget.ButtonWidget), written from this mod's calls.
package net.minecraft;

/** A button: clicking it runs its press action. */
public class class_4185 extends class_339 {
    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    /** Runs the press action. */
    public void method_25306() { field_22767.onPress(this); }

    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    /** What a button does when pressed. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builds a button: message, action, bounds, tooltip. */
    public static class class_7840 {
        private final class_2561 field_40756;
        private final class_4241 field_40757;
        private class_7919 field_41099;
        private int field_40759;
        private int field_40760;
        private int field_40761 = 150;
        private int field_40762 = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.field_40756 = message;
            this.field_40757 = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            field_40759 = x;
            field_40760 = y;
            field_40761 = width;
            field_40762 = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) { field_41099 = tooltip; return this; }

        public class_4185 method_46431() {
            // This stub builds the button without a narration supplier, unlike the game's builder,
            // which always passes one and uses a default narration unless another is set.
            class_4185 button = new class_4185(field_40759, field_40760, field_40761, field_40762, field_40756, field_40757);
            button.method_47400(field_41099);
            return button;
        }
    }
}
