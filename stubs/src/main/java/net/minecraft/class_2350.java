// Stand-in for Minecraft 1.20.1's Direction (yarn net.minecraft.util.math.Direction), written from this mod's calls.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/** The six directions, with their axis and unit offset. */
public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx, dy, dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int method_10148() { return dx; }

    public int method_10164() { return dy; }

    public int method_10165() { return dz; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    @Override public String toString() { return name; }

    /** The three axes. */
    public enum class_2351 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        @Override public String toString() { return name; }
    }

    /** The horizontal directions. */
    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        /**
         * Only the horizontal kind exists in this stub; the game's enum also has a vertical one,
         * holding up and down.
         */
        field_11062(List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039));

        private final List<class_2350> directions;

        class_2353(List<class_2350> directions) { this.directions = directions; }

        @Override public Iterator<class_2350> iterator() { return directions.iterator(); }

        @Override public boolean test(class_2350 d) { return directions.contains(d); }
    }
}
