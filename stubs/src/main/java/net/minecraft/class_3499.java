// Stand-in for Minecraft 1.20.1's StructureTemplate (yarn net.minecraft.structure.StructureTemplate), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A saved block layout (positions relative to its origin) that can be placed in a world. */
public class class_3499 {
    private final List<class_3501> blocks = new ArrayList<>();
    private final List<class_3502> entities = new ArrayList<>();

    /** Adds a block of the layout. */
    public void add(class_3501 info) { blocks.add(info); }

    public List<class_3501> blocks() { return List.copyOf(blocks); }

    /** Adds an entity of the layout. */
    public void add(class_3502 info) { entities.add(info); }

    /** The position of a layout position once placed: rotated around the pivot. */
    public static class_2338 method_15171(class_3492 data, class_2338 pos) {
        // Only rotation here; the game also mirrors and turns around the placement's pivot
        // position.
        return data.method_15113().rotate(pos);
    }

    /** Runs the placement's processors over the blocks (already moved to world positions); removed blocks are dropped. */
    public static List<class_3501> method_16446(class_4538 world, class_2338 pos, class_2338 pivot, class_3492 data, List<class_3501> infos) {
        List<class_3501> out = new ArrayList<>();
        for (class_3501 original : infos) {
            class_3501 current = new class_3501(method_15171(data, original.comp_1341()).method_10069(pos.method_10263(), pos.method_10264(), pos.method_10260()),
                    original.comp_1342(), original.comp_1343());
            for (class_3491 p : data.method_16182()) {
                if (current == null) break;
                current = p.method_15110(world, pos, pivot, original, current, data);
            }
            if (current != null) out.add(current);
        }
        return out;
    }

    /** Places the blocks at {@code pos}: sets each state, then loads each block's NBT into its block entity. */
    public boolean method_15172(class_3218 world, class_2338 pos, class_2338 pivot, class_3492 data, int flags) {
        if (blocks.isEmpty()) return false;
        class_3341 box = data.method_15124();
        for (class_3501 info : method_16446(world, pos, pivot, data, blocks)) {
            if (box != null && !box.contains(info.comp_1341())) continue;
            world.method_8652(info.comp_1341(), info.comp_1342(), flags);
            if (info.comp_1343() != null) {
                class_2586 be = world.method_8321(info.comp_1341());
                if (be != null) be.method_11014(info.comp_1343());
            }
        }
        method_15179(world, pos, class_2415.field_11302, data.method_15113(), pivot, box, false);
        return true;
    }

    /** Spawns the layout's entities (rotated block positions inside the box) from a copy of their NBT, at their placed position. */
    private void method_15179(class_5425 world, class_2338 pos, class_2415 mirror, class_2470 rotation, class_2338 pivot, class_3341 area, boolean initializeMobs) {
        for (class_3502 info : entities) {
            class_2338 p = rotation.rotate(info.field_15600()).method_10069(pos.method_10263(), pos.method_10264(), pos.method_10260());
            if (area != null && !area.contains(p)) continue;
            class_2487 nbt = info.field_15598().method_10553();
            nbt.method_10551("UUID");
            method_17916(world, nbt).ifPresent(e -> {
                // Block centre and unchanged yaw here; the game uses the exact rotated position
                // and turns the yaw.
                e.method_5808(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5, e.method_36454(), e.method_36455());
                world.method_8410().method_8649(e);
            });
        }
    }

    private static Optional<class_1297> method_17916(class_5425 world, class_2487 nbt) {
        try {
            return class_1299.method_5892(nbt, world.method_8410());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    /** An entity of a template: position, block position and NBT. */
    public record class_3502(class_243 field_15599, class_2338 field_15600, class_2487 field_15598) {
    }

    /** A block of a template: position, state and block entity NBT (may be null). */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
