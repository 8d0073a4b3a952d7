// Stand-in for Minecraft 1.20.1's MobEntity (yarn net.minecraft.entity.mob.MobEntity), written from this mod's calls.
package net.minecraft;

/** A mob: a living entity a player can interact with. */
public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** Reads the worn and held stacks (ArmorItems: feet to head; HandItems: main, off hand). */
    @Override protected void method_5749(class_2487 nbt) {
        // Only the stacks are read in this stub. The game also reads drop chances, persistence and
        // leash.
        super.method_5749(nbt);
        class_1304[][] slots = {{class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}, {class_1304.field_6173, class_1304.field_6171}};
        String[] keys = {"ArmorItems", "HandItems"};
        for (int k = 0; k < 2; k++) {
            class_2499 l = nbt.method_10554(keys[k], 10);
            for (int i = 0; i < Math.min(l.size(), slots[k].length); i++) method_5673(slots[k][i], class_1799.method_7915(l.method_10602(i)));
        }
    }

    /** What a player's use of a hand on this mob does; nothing by default. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
}
