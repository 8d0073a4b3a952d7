// Stand-in for Minecraft 1.20.1's Chunk (yarn net.minecraft.world.chunk.Chunk), written from this mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/** A 16-wide column of blocks: block states (air where none was set), block entities and structure starts. */
public abstract class class_2791 implements class_1922, class_2810 {
    protected final class_1923 field_34538;
    protected final Long2ObjectOpenHashMap<class_2680> states = new Long2ObjectOpenHashMap<>();
    protected final Map<class_2338, class_2586> field_34543 = new HashMap<>();
    private final Map<class_3195, class_3449> field_34551 = new LinkedHashMap<>();

    protected class_2791(class_1923 pos) {
        this.field_34538 = pos;
    }

    public class_1923 method_12004() { return field_34538; }

    @Override public class_2680 method_8320(class_2338 pos) {
        // Keys on the exact packed position, while the game uses x and z modulo 16, so a position
        // outside this column is not folded into it here.
        class_2680 s = states.get(pos.method_10063());
        return s != null ? s : class_2246.field_10124.method_9564();
    }

    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    @Override public class_2586 method_8321(class_2338 pos) { return field_34543.get(pos); }

    public void method_12007(class_2586 blockEntity) { field_34543.put(blockEntity.method_11016(), blockEntity); }

    public void method_12041(class_2338 pos) { field_34543.remove(pos); }

    @Override public class_3449 method_12181(class_3195 structure) { return field_34551.get(structure); }

    @Override public void method_12184(class_3195 structure, class_3449 start) { field_34551.put(structure, start); }
}
