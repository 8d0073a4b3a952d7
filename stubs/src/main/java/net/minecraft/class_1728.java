// Stand-in for Minecraft 1.20.1's MerchantScreenHandler (yarn net.minecraft.screen.MerchantScreenHandler), written from this mod's calls.
package net.minecraft;

/** A villager trading screen (the mod only tests for this type); nothing moves on shift-click here. */
public class class_1728 extends class_1703 {
    public class_1728(int syncId) {
        super(syncId);
    }

    /**
     * The game moves stacks here.
     */
    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
