// Stand-in for Minecraft 1.20.1's DamageSource (yarn net.minecraft.entity.damage.DamageSource), written from this mod's calls.
package net.minecraft;

/** What dealt damage: its kind (the game's DamageType, here its message id) and the entities behind it. */
public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    /**
     * The source argument is dropped in this stub, while the game keeps it.
     */
    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1282(String name) {
        this(name, null, null);
    }

    public class_1297 method_5529() { return attacker; }

    @Override public String toString() { return "DamageSource (" + name + ")"; }
}
