// Stand-in for Minecraft 1.20.1's ActionResult (yarn net.minecraft.util.ActionResult), written from this mod's calls.
package net.minecraft;

/** The outcome of an interaction. */
public enum class_1269 {
    field_5812, // SUCCESS
    field_21466, // CONSUME
    field_33562, // CONSUME_PARTIAL
    field_5811, // PASS
    field_5814; // FAIL

    public boolean method_23665() {
        return this == field_5812 || this == field_21466 || this == field_33562;
    }

    /** SUCCESS on the client, CONSUME on the server, as the game answers a use. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
