// Stand-in for Minecraft 1.20.1's Enchantment (yarn net.minecraft.enchantment.Enchantment), written from this mod's calls.
package net.minecraft;

/** An enchantment; its per-level bonuses default to none, as in the game. */
public abstract class class_1887 {

    /**
     * Arguments are ignored; the game stores them.
     */
    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
    }

    public int method_8181(int level, class_1282 source) { return 0; }

    public float method_8196(int level, class_1310 group) { return 0.0F; }

    /** How often an enchantment is offered. */
    public enum class_1888 {
        field_9087; // COMMON
    }
}
