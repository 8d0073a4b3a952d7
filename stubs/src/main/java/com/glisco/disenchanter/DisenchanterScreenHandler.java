// Stand-in for Disenchanter's screen handler (com.glisco.disenchanter.DisenchanterScreenHandler), written from this mod's DisenchanterMetiersMixin.
package com.glisco.disenchanter;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

/** Slot 0: the item to disenchant; slot 1: the catalyst; then the player's 36 main slots. */
public class DisenchanterScreenHandler extends class_1703 {
    private final class_1277 inventory = new class_1277(2);

    public DisenchanterScreenHandler(int syncId, class_1661 playerInventory) {
        super(syncId);
        method_7621(new class_1735(inventory, 0, 80, 35));
        method_7621(new class_1735(inventory, 1, 44, 35));
        for (int i = 0; i < 36; i++) {
            method_7621(new class_1735(playerInventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
        }
    }

    /** The player asked to disenchant: an enchanted item loses its enchantments and one catalyst is used up. */
    public void onDisenchantRequest() {
        class_1799 item = method_7611(0).method_7677();
        class_1799 catalyst = method_7611(1).method_7677();
        class_2487 nbt = item.method_7969();
        if (item.method_7960() || catalyst.method_7960() || nbt == null || !nbt.method_10545("Enchantments")) return;
        nbt.method_10551("Enchantments");
        method_7611(1).method_7673(catalyst.method_46651(catalyst.method_7947() - 1));
    }

    /** Shift-click moves nothing here. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
