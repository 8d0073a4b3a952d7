// Stand-in for Minecraft 1.20.1's DamageUtil (yarn net.minecraft.entity.DamageUtil), written from this mod's calls.
package net.minecraft;

/** The game's armor and protection damage formulas. */
public final class class_1280 {
    /** Damage left after armor: toughness softens the armor loss, armor counts for 4% a point, up to 80%. */
    public static float method_5496(float damage, float armor, float armorToughness) {
        float f = 2.0F + armorToughness / 4.0F;
        float v = armor - damage / f, lo = armor * 0.2F;
        float g = v < lo ? lo : Math.min(v, 20.0F);
        return damage * (1.0F - g / 25.0F);
    }

    /** Damage left after protection: 4% a point, up to 20 points. */
    public static float method_5497(float damageDealt, float protection) {
        float f = protection < 0.0F ? 0.0F : Math.min(protection, 20.0F);
        return damageDealt * (1.0F - f / 25.0F);
    }
}
