// Stand-in for Minecraft 1.20.1's AnvilScreenHandler (yarn net.minecraft.screen.AnvilScreenHandler), written from this mod's calls.
package net.minecraft;

/**
 * The anvil: slot 0 the item, slot 1 a second item or repair material, slot 2 the result.
 * {@code repairItemUsage} is how many repair materials the result uses up.
 */
public class class_1706 extends class_1703 {
    private final class_1263 input = new class_1277(2);
    private final class_1263 output = new class_1277(1);
    private int field_7776;

    public class_1706(int syncId, class_1661 playerInventory) {
        super(syncId);
        method_7621(new class_1735(input, 0, 27, 47));
        method_7621(new class_1735(input, 1, 76, 47));
        method_7621(new class_1735(output, 0, 134, 47));
    }

    /**
     * Works out the result: a rename (nothing in slot 1) or a combination with the same item uses
     * no material; anything else is a repair material, up to 4 of which are used (each repairs a
     * quarter in the game; durability is not modelled here).
     */
    public void method_24928() {
        class_1799 left = input.method_5438(0), right = input.method_5438(1);
        field_7776 = 0;
        if (left.method_7960()) {
            output.method_5447(0, class_1799.field_8037);
            return;
        }
        // The game gives no result when slot 1 can neither repair nor combine; here any other item
        // counts as material.
        if (!right.method_7960() && !right.method_31574(left.method_7909())) field_7776 = Math.min(4, right.method_7947());
        output.method_5447(0, left.method_7972());
    }

    /** The player took the result: the item and the materials it used are used up (the level cost is not modelled). */
    public void method_24923(class_1657 player, class_1799 stack) {
        input.method_5447(0, class_1799.field_8037);
        if (field_7776 > 0) input.method_5438(1).method_7934(field_7776);
        else input.method_5447(1, class_1799.field_8037);
        output.method_5447(0, class_1799.field_8037);
    }

    @Override public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = method_7611(slot).method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 moved = stack.method_7972();
        player.method_31548().method_7394(stack);
        return moved;
    }
}
