// Stand-in for Minecraft 1.20.1's TntBlock (yarn net.minecraft.block.TntBlock), written from this mod's calls.
package net.minecraft;

/** TNT: flint and steel, or a burning projectile, primes it (lit by the player or the shooter) and removes the block. */
public class class_2530 extends class_2248 {
    public class_2530(class_4970.class_2251 settings) {
        super(settings);
    }

    public static void method_10737(class_1937 world, class_2338 pos, class_1309 igniter) {
        if (!world.field_9236) world.method_8649(new class_1541(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, igniter));
    }

    @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only one item primes the TNT here and it is not used up, unlike the game, which also
        // takes fire charges and spends the item.
        if (!player.method_5998(hand).method_31574(class_1802.field_8884)) return super.method_9534(state, world, pos, player, hand, hit);
        method_10737(world, pos, player);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        return class_1269.method_29236(world.field_9236);
    }

    @Override public void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
        if (world.field_9236 || !projectile.method_5809()) return;
        method_10737(world, hit.method_17777(), projectile.method_24921() instanceof class_1309 owner ? owner : null);
        world.method_8652(hit.method_17777(), class_2246.field_10124.method_9564(), 3);
    }
}
