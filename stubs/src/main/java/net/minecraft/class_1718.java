// Stand-in for Minecraft 1.20.1's EnchantmentScreenHandler (yarn net.minecraft.screen.EnchantmentScreenHandler), written from this mod's calls.
package net.minecraft;

/**
 * The enchanting table: slot 0 the item, slot 1 the lapis. Button {@code id} (0-2) costs id + 1
 * lapis (the enchantments chosen are not modelled).
 */
public class class_1718 extends class_1703 {
    private final class_1263 inventory = new class_1277(2);

    public class_1718(int syncId, class_1661 playerInventory) {
        super(syncId);
        method_7621(new class_1735(inventory, 0, 15, 47));
        method_7621(new class_1735(inventory, 1, 35, 47));
    }

    @Override public boolean method_7604(class_1657 player, int id) {
        if (id < 0 || id > 2) return false;
        class_1799 item = inventory.method_5438(0), lapis = inventory.method_5438(1);
        int cost = id + 1;
        // The game also requires and takes experience levels; this stub checks lapis only.
        if (item.method_7960() || (lapis.method_7947() < cost && !player.method_7337())) return false;
        if (!player.method_7337()) {
            lapis.method_7934(cost);
            if (lapis.method_7960()) inventory.method_5447(1, class_1799.field_8037);
        }
        inventory.method_5431();
        return true;
    }

    @Override public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = method_7611(slot).method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 moved = stack.method_7972();
        player.method_31548().method_7394(stack);
        return moved;
    }
}
