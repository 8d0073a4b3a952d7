// Stand-in for Minecraft 1.20.1's SinglePoolElement (yarn net.minecraft.structure.pool.SinglePoolElement), written from this mod's calls.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.function.Function;

/** A pool element made of one template, named by id (left) or given inline (right). */
public class class_3781 extends class_3784 {
    protected final Either<class_2960, class_3499> field_24015;
    private final Function<class_2960, class_3499> templates;

    public class_3781(Either<class_2960, class_3499> location, Function<class_2960, class_3499> templates) {
        this.field_24015 = location;
        this.templates = templates;
    }

    /**
     * keepJigsaws is ignored and no processors are added, unlike the game's placement data.
     */
    protected class_3492 method_16616(class_2470 rotation, class_3341 box, boolean keepJigsaws) {
        class_3492 data = new class_3492();
        data.method_15126(box);
        data.method_15123(rotation);
        return data;
    }

    /** Places the element's template at {@code pos} (the game's generate, without its generation context). */
    public boolean method_16626(class_3218 world, class_2338 pos, class_2338 pivot, class_2470 rotation, class_3341 box, boolean keepJigsaws) {
        class_3499 template = field_24015.left().map(templates).orElseGet(() -> field_24015.right().orElse(null));
        if (template == null) return false;
        class_3492 data = method_16616(rotation, box, keepJigsaws);
        return template.method_15172(world, pos, pivot, data, 18);
    }

    @Override public String toString() { return "Single[" + field_24015 + "]"; }
}
