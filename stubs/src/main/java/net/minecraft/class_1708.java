// Stand-in for Minecraft 1.20.1's BrewingStandScreenHandler (yarn net.minecraft.screen.BrewingStandScreenHandler), written from this mod's calls.
package net.minecraft;

/**
 * The brewing stand screen: slots 0-2 bottles, 3 ingredient, 4 fuel, then the 36 player slots. Its shift-click
 * hands {@code onTakeItem} the slot's remainder (empty once the whole stack moved) instead of the stack taken (FIX-25).
 */
public class class_1708 extends class_1703 {

    public class_1708(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(syncId);
        for (int i = 0; i < 3; i++) method_7621(new class_1711(inventory, i, 0, 0));
        for (int i = 3; i < 5; i++) method_7621(new class_1735(inventory, i, 0, 0));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, i, 0, 0));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 copy = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && !slot.method_7677().method_7960()) {
            class_1799 stack = slot.method_7677();
            copy = stack.method_7972();
            // The game routes each item to its matching slot and between hotbar and main; here
            // anything tries slots 0-4.
            if (!(index < 5 ? method_7616(stack, 5, 41, true) : method_7616(stack, 0, 5, false))) return class_1799.field_8037;
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            if (stack.method_7947() == copy.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, stack);
        }
        return copy;
    }

    /** A bottle slot: its own onTakeItem (the game triggers a criterion there, not modelled) is where Jobs Addon pays. */
    public static class class_1711 extends class_1735 {
        public class_1711(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            super.method_7667(player, stack);
        }
    }
}
