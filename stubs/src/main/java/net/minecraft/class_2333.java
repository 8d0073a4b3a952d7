// Stand-in for Minecraft 1.20.1's EndPortalFrameBlock (yarn net.minecraft.block.EndPortalFrameBlock), written from this mod's calls.
package net.minecraft;

import java.util.function.Predicate;

/** An End portal frame, with or without an eye; twelve frames with eyes around a 3x3 square make a portal. */
public class class_2333 extends class_2248 {
    public static final class_2746 field_10958 = class_2746.method_11825("eye");
    private static class_2700 completedFrame;

    public class_2333(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10958, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only the eye property is added; the game's frame also has a facing property.
        builder.method_11667(field_10958);
    }

    /** The 5x5 ring (corners and middle free) of frames holding an eye. */
    public static class_2700 method_10054() {
        if (completedFrame == null) {
            Predicate<class_2680> eye = s -> s.method_27852(class_2246.field_10398) && s.method_11654(field_10958);
            Predicate<class_2680> any = s -> true;
            String[] rows = {"?vvv?", ">???<", ">???<", ">???<", "?^^^?"};
            @SuppressWarnings("unchecked")
            Predicate<class_2680>[][] p = new Predicate[5][5];
            for (int z = 0; z < 5; z++) {
                for (int x = 0; x < 5; x++) p[z][x] = rows[z].charAt(x) == '?' ? any : eye;
            }
            completedFrame = new class_2700(p);
        }
        return completedFrame;
    }
}
