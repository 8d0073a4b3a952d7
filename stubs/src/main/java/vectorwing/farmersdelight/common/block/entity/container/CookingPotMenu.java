// Stand-in for Farmer's Delight's CookingPotMenu (vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu), written from this mod's mixin.
package vectorwing.farmersdelight.common.block.entity.container;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The cooking pot screen: slots 0-5 ingredients, 6 meal display, 7 container, 8 output, then the
 * 36 player slots. Its shift-click hands {@code onTakeItem} the slot's remainder (empty once the
 * whole meal moved) instead of the stack taken (FIX-25).
 */
public class CookingPotMenu extends class_1703 {

    public static final int OUTPUT = 8;
    public static final int PLAYER_START = 9;
    public static final int PLAYER_END = 45;

    public CookingPotMenu(int syncId, class_1263 pot, class_1263 playerInventory) {
        super(syncId);
        for (int i = 0; i < PLAYER_START; i++) method_7621(new class_1735(pot, i, 0, 0));
        for (int i = 0; i < PLAYER_END - PLAYER_START; i++) method_7621(new class_1735(playerInventory, i, 0, 0));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 copy = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && !slot.method_7677().method_7960()) {
            class_1799 stack = slot.method_7677();
            copy = stack.method_7972();
            if (index == OUTPUT) {
                if (!method_7616(stack, PLAYER_START, PLAYER_END, true)) return class_1799.field_8037;
            } else if (index >= PLAYER_START) {
                if (!method_7616(stack, 0, 6, false)) return class_1799.field_8037;
            } else if (!method_7616(stack, PLAYER_START, PLAYER_END, false)) {
                return class_1799.field_8037;
            }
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
}
