// Stand-in for Minecraft 1.20.1's MobEntity (yarn net.minecraft.entity.mob.MobEntity), written from this mod's calls.
package net.minecraft;

/** A mob: a living entity a player can interact with. */
public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** What a player's use of a hand on this mob does; nothing by default. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
}
