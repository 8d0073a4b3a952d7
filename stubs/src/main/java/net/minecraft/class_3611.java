// Stand-in for Minecraft 1.20.1's Fluid (yarn net.minecraft.fluid.Fluid): a fluid with the fluid tags it belongs to.
package net.minecraft;

import java.util.Set;

public class class_3611 {
    /** No fluid. */
    public static final class_3611 EMPTY = new class_3611(true, Set.of());

    private final boolean empty;
    private final Set<class_6862<class_3611>> tags;

    public class_3611(boolean empty, Set<class_6862<class_3611>> tags) {
        this.empty = empty;
        this.tags = Set.copyOf(tags);
    }

    boolean isEmpty() { return empty; }

    boolean isIn(class_6862<class_3611> tag) { return tags.contains(tag); }
}
