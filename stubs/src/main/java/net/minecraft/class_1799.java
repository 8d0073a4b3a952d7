// Stand-in for Minecraft 1.20.1's ItemStack (yarn net.minecraft.item.ItemStack), written from this mod's calls.
package net.minecraft;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.Objects;
import java.util.UUID;

/** A count of one item with optional NBT; EMPTY (or a count of 0 or less, or air) is the empty stack. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public boolean method_19267() { return method_7909().method_19263(); }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    /**
     * Adds to the stored count even on an empty stack; the game adds to the count it reports,
     * which is 0 then.
     */
    public void method_7933(int amount) { method_7939(count + amount); }

    public void method_7934(int amount) { method_7933(-amount); }

    /** The stack was made (crafted, smelted, bought) by the player (the game counts it in the player's statistics). */
    public void method_7982(class_1937 world, class_1657 player, int amount) {}

    /** The stack an NBT compound describes (id, Count, tag); empty for an unknown item. */
    public static class_1799 method_7915(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) return field_8037;
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(id), nbt.method_10550("Count"));
        if (nbt.method_10573("tag", 10)) s.nbt = nbt.method_10562("tag").method_10553();
        return s;
    }

    public int method_7914() { return method_7909().method_7882(); }

    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** Same item and same NBT (two empty stacks always combine). */
    public static boolean method_31577(class_1799 stack, class_1799 otherStack) {
        if (!stack.method_31574(otherStack.method_7909())) return false;
        if (stack.method_7960() && otherStack.method_7960()) return true;
        return Objects.equals(stack.nbt, otherStack.nbt);
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left == right || left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    /**
     * The modifiers of the {@code AttributeModifiers} NBT list for this slot when the stack has one,
     * otherwise the item's own.
     */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        if (nbt == null || !nbt.method_10573("AttributeModifiers", 9)) return method_7909().method_7844(slot);
        Multimap<class_1320, class_1322> map = HashMultimap.create();
        class_2499 list = nbt.method_10554("AttributeModifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            if (e.method_10573("Slot", 8) && !e.method_10558("Slot").equals(slot.method_5923())) continue;
            class_2960 id = class_2960.method_12829(e.method_10558("AttributeName"));
            class_1320 attribute = id == null ? null : class_7923.field_41190.method_10223(id);
            int op = e.method_10550("Operation");
            if (attribute == null || !e.method_25928("UUID") || op < 0 || op > 2) continue;
            UUID uuid = e.method_25926("UUID");
            if (uuid.getLeastSignificantBits() == 0L || uuid.getMostSignificantBits() == 0L) continue;
            map.put(attribute, new class_1322(uuid, e.method_10558("Name"), e.method_10574("Amount"),
                    class_1322.class_1323.values()[op]));
        }
        return map;
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
