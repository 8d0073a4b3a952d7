// Stand-in for Minecraft 1.20.1's MutableText (yarn net.minecraft.text.MutableText), written from this mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A text that siblings can be appended to. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) { this.literal = literal; }

    @Override public String getString() {
        StringBuilder b = new StringBuilder(literal);
        for (class_2561 t : siblings) b.append(t.getString());
        return b.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && literal.equals(t.literal) && siblings.equals(t.siblings);
    }

    @Override public int hashCode() { return 31 * literal.hashCode() + siblings.hashCode(); }

    @Override public String toString() { return "literal{" + getString() + "}"; }
}
