// Stand-in for Minecraft 1.20.1's FluidState (yarn net.minecraft.fluid.FluidState), written from this mod's calls.
package net.minecraft;

/** The fluid held at a position. */
public class class_3610 {
    /** No fluid. */
    public static final class_3610 EMPTY = new class_3610(class_3611.EMPTY);

    private final class_3611 fluid;

    public class_3610(class_3611 fluid) { this.fluid = fluid; }

    public boolean method_15767(class_6862<class_3611> tag) { return fluid.isIn(tag); }

    public boolean method_15769() { return fluid.isEmpty(); }
}
